/*
 * Builds each of the mod's entity renderers from the provider registered for its type, draws one
 * entity through it, and compares the render type strings the draw requested, in order. render()
 * supplies a buffer source that only records those strings and then checks the pose stack is
 * balanced, so every draw in every test also checks push and pop pairing. Part visibility is read
 * by reflection from the model a renderer holds and listed after a draw, so each check sees the
 * flags that draw left. Entities share one Level, and parts join a parent boat through m_20329_.
 */
package net.jalvivio.bulletsboats.entities.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.StreamSupport;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.entities.custom.FishBoatEntity;
import net.jalvivio.bulletsboats.entities.custom.LargeBoat;
import net.jalvivio.bulletsboats.entities.custom.LargeBoatPart;
import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.jalvivio.bulletsboats.entities.custom.SquareBoatPart;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class RenderersTest {
    /**
     * Expected text of the requested render types for the oak and birch boat textures, matched
     * against toString() of each type the buffer source received.
     */
    private static final String OAK = "entity_cutout_no_cull minecraft:textures/entity/boat/oak.png";
    private static final String BIRCH = "entity_cutout_no_cull minecraft:textures/entity/boat/birch.png";
    private final ModLoader loader = ModLoader.client();
    private final Level level = new Level(true);

    @SuppressWarnings("unchecked")
    private <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        return ((EntityRendererProvider<T>) loader.renderers.get(type)).create(loader.context());
    }

    /** Renders once and returns the render types asked for, after checking the pose stack is back where it was. */
    private <T extends Entity> List<String> render(EntityRenderer<T> renderer, T entity) {
        PoseStack pose = new PoseStack();
        List<String> types = new ArrayList<>();
        // The buffer source logs each requested render type and hands back an empty
        // VertexConsumer, so a type asked for twice appears twice and the list follows draw order.
        renderer.m_7392_(entity, 30.0F, 0.5F, pose, type -> {
            types.add(type.toString());
            return new VertexConsumer() { };
        }, 15);
        // clear() is true only when the single base matrix remains, so a renderer that leaves a
        // pushed pose, or pops the base one, fails here.
        assertTrue(pose.clear());
        return types;
    }

    /**
     * Lists each part's f_104207_ flag in the order m_6195_ gives the parts; the model must be a
     * ListModel or the cast throws.
     */
    private static List<Boolean> shown(Object model) {
        return StreamSupport.stream(((ListModel<?>) model).m_6195_().spliterator(), false).map(part -> part.f_104207_).toList();
    }

    /**
     * getDeclaredField looks only at the owner class itself, which is why the inherited f_173934_
     * map is read through BoatRenderer.class.
     */
    private static Object field(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        var field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private SquareBoat squareBoat(int width, int length) {
        SquareBoat boat = ModEntityTypes.SQUARE_BOAT.get().m_20615_(level);
        boat.setWidth(width);
        boat.setLength(length);
        return boat;
    }

    private SquareBoatPart squarePart(SquareBoat boat, int index) {
        SquareBoatPart part = ModEntityTypes.SQUARE_BOAT_PART.get().m_20615_(level);
        part.setIndex(index);
        if (boat != null) part.m_20329_(boat);
        return part;
    }

    private LargeBoatPart largePart(LargeBoat boat) {
        LargeBoatPart part = ModEntityTypes.LARGE_BOAT_PART.get().m_20615_(level);
        if (boat != null) part.m_20329_(boat);
        return part;
    }

    @Test
    void everyRegisteredRendererDrawsItsEntityAndRestoresThePose() {
        LargeBoat large = ModEntityTypes.LARGE_BOAT.get().m_20615_(level);
        large.setSize(2);
        // createBoatParts fills m_20197_(), so index 0 below is a part of this size-2 boat.
        large.createBoatParts();
        assertEquals(List.of(OAK, "water_mask"), render(renderer(ModEntityTypes.LARGE_BOAT.get()), large));
        assertEquals(List.of(OAK, "water_mask"), render(renderer(ModEntityTypes.LARGE_BOAT_PART.get()), (LargeBoatPart) large.m_20197_().get(0)));

        SquareBoat square = squareBoat(1, 1);
        square.createBoatParts();
        assertEquals(List.of(OAK, "water_mask"), render(renderer(ModEntityTypes.SQUARE_BOAT.get()), square));
        assertEquals(List.of(OAK, "water_mask"), render(renderer(ModEntityTypes.SQUARE_BOAT_PART.get()), (SquareBoatPart) square.m_20197_().get(0)));

        FishBoatEntity fish = ModEntityTypes.FISH_BOAT.get().m_20615_(level);
        assertEquals(List.of(OAK, "water_mask", "entity_cutout_no_cull bulletsboats:textures/entity/fishing_rod.png"),
                render(renderer(ModEntityTypes.FISH_BOAT.get()), fish));
        // The render type string alone does not show the texture is packaged, so the resource is
        // also checked on the test classpath.
        assertNotNull(getClass().getResource("/assets/bulletsboats/textures/entity/fishing_rod.png"));
        fish.m_28464_(Boat.Type.BAMBOO);
        assertEquals(List.of("entity_cutout_no_cull minecraft:textures/entity/boat/bamboo.png", "water_mask", "entity_cutout_no_cull bulletsboats:textures/entity/fishing_rod.png"),
                render(renderer(ModEntityTypes.FISH_BOAT.get()), fish));
    }

    @Test
    void squareBoatPartShowsSidesAndPaddlesOnlyOnEdgeCells() throws ReflectiveOperationException {
        // Parts list: bottom, front, back, left, right, left paddle, right paddle.
        EntityRenderer<SquareBoatPart> renderer = renderer(ModEntityTypes.SQUARE_BOAT_PART.get());
        // The model is read once and reused for every cell, so each expected list also checks that
        // the renderer turns off flags an earlier cell turned on.
        Object model = field(SquareBoatPartRenderer.class, renderer, "partModel");
        SquareBoat boat = squareBoat(2, 2);
        Map<Integer, List<Boolean>> expected = Map.of(
                0, List.of(true, true, false, true, false, true, false),
                2, List.of(true, false, true, true, false, true, false),
                4, List.of(true, false, false, false, false, false, false),
                8, List.of(true, false, true, false, true, false, true));
        // Map.of iterates in no fixed order, so no cell's flags may depend on the cell drawn
        // before it; in this 2x2 boat cell 4 shows only the bottom.
        expected.forEach((index, flags) -> {
            render(renderer, squarePart(boat, index));
            assertEquals(flags, shown(model), "cell " + index);
        });
        // In a 1x0 boat, cell 1 shows front and back together, plus the right wall and right
        // paddle.
        render(renderer, squarePart(squareBoat(1, 0), 1));
        assertEquals(List.of(true, true, true, false, true, false, true), shown(model));
    }

    @Test
    @SuppressWarnings("unchecked")
    void squareBoatShowsBackOnlyAtLengthZeroAndRightOnlyAtWidthZero() throws ReflectiveOperationException {
        EntityRenderer<SquareBoat> renderer = renderer(ModEntityTypes.SQUARE_BOAT.get());
        // Takes the second element of the OAK entry in BoatRenderer's map, the model checked after
        // both renders below.
        Object model = ((Map<?, Pair<?, ?>>) field(BoatRenderer.class, renderer, "f_173934_")).get(Boat.Type.OAK).getSecond();
        render(renderer, squareBoat(0, 0));
        assertEquals(List.of(true, true, true, true, true, true, true), shown(model));
        // After the 0x0 draw left all seven flags on, a 1x2 boat must turn the third and fifth
        // back off.
        render(renderer, squareBoat(1, 2));
        assertEquals(List.of(true, true, false, true, false, true, false), shown(model));
    }

    @Test
    void partsTakeTheParentsWoodAndDrawNothingWithoutOne() {
        EntityRenderer<SquareBoatPart> squareRenderer = renderer(ModEntityTypes.SQUARE_BOAT_PART.get());
        EntityRenderer<LargeBoatPart> largeRenderer = renderer(ModEntityTypes.LARGE_BOAT_PART.get());
        SquareBoatPart squareOrphan = squarePart(null, 1);
        LargeBoatPart largeOrphan = largePart(null);
        // An orphan still reports the oak texture, yet its draw requests no render type at all.
        assertEquals("minecraft:textures/entity/boat/oak.png", squareRenderer.m_5478_(squareOrphan).toString());
        assertEquals("minecraft:textures/entity/boat/oak.png", largeRenderer.m_5478_(largeOrphan).toString());
        assertEquals(List.of(), render(squareRenderer, squareOrphan));
        assertEquals(List.of(), render(largeRenderer, largeOrphan));

        // Only the parent's wood is set; the large boat gets no size or parts, and each part rides
        // the boat directly.
        SquareBoat square = squareBoat(1, 0);
        square.m_28464_(Boat.Type.BIRCH);
        LargeBoat large = ModEntityTypes.LARGE_BOAT.get().m_20615_(level);
        large.m_28464_(Boat.Type.BIRCH);
        assertEquals(BIRCH, render(squareRenderer, squarePart(square, 1)).get(0));
        assertEquals(BIRCH, render(largeRenderer, largePart(large)).get(0));
    }
}
