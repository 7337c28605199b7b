/*
 * Redirects the fluid-tag test inside four methods of class_10255 so that a LavaBoatEntity also
 * treats states matching field_15518 as matching field_15517, while every other call keeps its
 * original result.
 */
package net.jalvivio.bulletsboats.mixin;

import net.jalvivio.bulletsboats.entities.custom.LavaBoatEntity;
import net.minecraft.class_10255;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_10255.class)
public abstract class BoatMixin {
    // Lava boats treat lava fluid states as matching the water tag.
    @Redirect(
            method = {
                    "method_64495",
                    "method_64479",
                    "method_64480",
                    "method_5623"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"
            )
    )
    private boolean bulletsboats$acceptLava(class_3610 instance, class_6862<class_3611> tag) {
        // The original test runs first, so a true result is never changed.
        if (instance.method_15767(tag)) {
            return true;
        }
        // The cast through Object lets the mixin test its target instance against LavaBoatEntity;
        // the tag is compared by reference.
        if (((Object) this) instanceof LavaBoatEntity && tag == class_3486.field_15517) {
            return instance.method_15767(class_3486.field_15518);
        }
        return false;
    }
}
