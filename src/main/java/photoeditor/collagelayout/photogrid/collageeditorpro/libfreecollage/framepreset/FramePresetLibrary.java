/*
 * Builds two fixed lists of FrameGroup layouts, one per ComposeMode, caches them in this instance,
 * and hands them out whole or filtered by how many specs each group holds. getTemplates runs
 * buildSquareTemplates for COMPOSE_11 or buildFrames for COMPOSE_43 only when the matching list is
 * empty, then returns that list object itself. filterByCellCount goes through getTemplates, so its
 * first call builds the list too. buildFrames appends through the groups field, which refers to
 * the same ArrayList as fourThreeTemplates, so what it adds is exactly what the COMPOSE_43 size
 * check and return see. Each builder adds 51 groups, and compared index by index the two lists
 * hold the same centres, rotations and scales except for one spec's scale in the group at list
 * index 22.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the collage presets for two compositions. Each is a list of FrameGroups built once and
 * then reused. A FrameGroup's spec count is its number of photo cells, and filterByCellCount
 * matches on that count.
 * <p>
 * Holds the built-in free-form collage presets. Each FrameGroup is one layout, and each FrameSpec
 * in it is one photo slot with a position, rotation, scale and enabled flag. All presets share one
 * coordinate space whose middle is 153. Single-slot layouts sit at (153, 153), and mirrored slots
 * sum to 306, for example x 92 and 214.
 */
public class FramePresetLibrary {
    /**
     * Cache for COMPOSE_11. It stays empty until the first getTemplates(COMPOSE_11) call, which
     * runs buildSquareTemplates and leaves 51 groups here in build order. getTemplates hands out
     * this object itself, so adding, removing or clearing through the returned list changes what
     * every later caller sees. Only a size of 0 triggers the build. If a caller empties the list,
     * the next call refills all 51 groups. If something is added before the first call, the
     * builder never runs and that content is returned as it is.
     */
    private List<FrameGroup> squareTemplates = new ArrayList();
    /**
     * Cache for COMPOSE_43. buildFrames never names this field; it fills the same ArrayList
     * through groups. This declaration must stay above groups: an instance initialiser may not
     * read, by simple name, a field declared below it, and the compiler rejects such a forward
     * reference.
     */
    private List<FrameGroup> fourThreeTemplates = new ArrayList();

    /**
     * ArrayList keeps insertion order, so a group's index here is the order its block runs in
     * buildFrames. Moving a block shifts the index of every group added after it.
     * It is the same list as fourThreeTemplates, under the name buildFrames writes to.
     */
    private List<FrameGroup> groups = fourThreeTemplates;

    /**
     * Selects which cached list getTemplates and filterByCellCount use: COMPOSE_11 maps to
     * squareTemplates and COMPOSE_43 to fourThreeTemplates. getTemplates tests each constant with
     * its own == branch. A constant added here without a matching branch there would, like null,
     * fall through to a fresh empty list, and every filterByCellCount call for it would return
     * nothing.
     */
    public enum ComposeMode {
        COMPOSE_11,
        COMPOSE_43
    }

    /**
     * Returns the groups whose spec count equals cellCount, in the same order as
     * getTemplates(composeMode). The list is new on each call, but the FrameGroup objects in it
     * are the cached ones, so editing them changes the presets for every later caller. A count
     * that no group has, including zero or a negative number, gives an empty list. For COMPOSE_11,
     * cellCount = 2 gives the six groups freetwo1 to freetwo6, and cellCount = 1 gives the three
     * freeone groups.
     */
    public List<FrameGroup> filterByCellCount(ComposeMode composeMode, int cellCount) {
        // Going through getTemplates means a first call here also builds the list, so callers need
        // no separate setup call before filtering. templates is the cached list itself, and this
        // method only reads it.
        List<FrameGroup> templates = getTemplates(composeMode);
        // Adding to or removing from this result leaves the cache untouched, unlike the list that
        // getTemplates returns.
        List<FrameGroup> matches = new ArrayList();
        int index = 0;
        // An index loop whose only exit is the return inside it. size() is read again on each
        // pass. For a COMPOSE_43 list of 51 groups, the body runs 51 times and the 52nd check
        // returns.
        while (true) {
            if (index >= templates.size()) {
                return matches;
            }
            FrameGroup frameGroup = templates.get(index);
            // An exact match on the spec count; the group's name plays no part. For COMPOSE_43,
            // cellCount 7 picks freesevenframe_rect_1 to freesevenframe_rect_5 and then
            // freenineframe_rect_6, which holds seven specs. cellCount 8 picks
            // freeeightframe_rect_1 to freeeightframe_rect_4, then the eight-spec group also named
            // freesevenframe_rect_5, then freeeightframe_rect_6.
            if (frameGroup.specs.size() == cellCount) {
                // Appending in loop order keeps the matches in the order the builder added them to
                // the cache, so a group's place in the result follows its list index.
                matches.add(frameGroup);
            }
            index++;
        }
    }

    /** Returns the presets for the given composition, building them on first use. */
    public List<FrameGroup> getTemplates(ComposeMode composeMode) {
        // Enum constants are compared with ==. A null composeMode matches neither branch and
        // reaches the empty fallback instead of throwing.
        if (composeMode == ComposeMode.COMPOSE_11) {
            // Emptiness is the only sign that the list has been built. The list is filled on the
            // first call that finds it empty and left alone while it holds anything.
            if (this.squareTemplates.size() == 0) {
                // This call adds straight into squareTemplates without clearing it first, so
                // running it on a non-empty list would append a second copy of every group. The
                // size check above keeps this path from doing that.
                buildSquareTemplates();
            }
            // This is the cache object, not a copy, so its order is the build order for as long as
            // no caller reorders it.
            return this.squareTemplates;
        }
        if (composeMode == ComposeMode.COMPOSE_43) {
            // fourThreeTemplates and groups are one list, so this check sees everything
            // buildFrames added through groups.
            if (this.fourThreeTemplates.size() == 0) {
                // Like the other builder, this call appends and clears nothing, so it relies on
                // the size check above to run only once per emptying.
                buildFrames();
            }
            return this.fourThreeTemplates;
        }
        // Fallback for null or any mode without a branch above. It returns a new empty ArrayList
        // on each call, which is never cached, so filterByCellCount returns an empty list for
        // every cellCount in this case.
        return new ArrayList();
    }

    /** Fills the 1:1 presets: each group places its cells by center, rotation and scale. */
    private void buildSquareTemplates() {
        FrameSpec frameSpec = new FrameSpec();
        FrameGroup frameGroup = new FrameGroup();
        // List index 0. freeone1, freeone2 and freeone3 each hold one spec at the same centre with
        // scale 1.5, and they differ only in rotation: 0, -0.3 and 0.3.
        frameGroup.setName("freeone1");
        // frameSpec2 serves the first four groups and frameSpec the rest. Every slot still gets a
        // new FrameSpec and a new Point, so no two specs share a Point object, and changing one
        // spec's center leaves the others alone.
        FrameSpec frameSpec2 = new FrameSpec();
        // Each (int) cast narrows a float literal to int. Java truncates toward zero, and every
        // literal here is a whole number, so each coordinate is exactly the written integer:
        // 153.0f gives 153. buildFrames writes the same points as plain int literals.
        frameSpec2.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec2.enabled = true;
        frameSpec2.rotation = 0.0f;
        // 1.5 is the largest scale in this list. The smallest is 0.4, used in groups such as
        // freeseven3 and freeeight1.
        frameSpec2.scale = 1.5f;
        frameGroup.addSpec(frameSpec2);
        // Each group is added right after its own specs, and the order of these add calls sets the
        // list index: freeone1 is at index 0.
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        frameGroup.setName("freeone2");
        frameSpec2 = new FrameSpec();
        frameSpec2.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec2.enabled = true;
        // -0.3 and its counterpart 0.3 are the widest rotations in either builder; every other
        // spec stays within that range.
        frameSpec2.rotation = -0.3f;
        frameSpec2.scale = 1.5f;
        frameGroup.addSpec(frameSpec2);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 2. It is turned 0.3, the same amount as freeone2 with the opposite sign.
        // Centre and scale are unchanged, so the three one-spec presets differ by rotation alone.
        frameGroup.setName("freeone3");
        frameSpec2 = new FrameSpec();
        frameSpec2.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec2.enabled = true;
        frameSpec2.rotation = 0.3f;
        frameSpec2.scale = 1.5f;
        frameGroup.addSpec(frameSpec2);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 3, the first two-spec group. Its first spec is scale 1.5 at (153, 100), and
        // its second is 0.8 at (153, 230); both sit on x 153.
        frameGroup.setName("freetwo1");
        frameSpec2 = new FrameSpec();
        frameSpec2.center = new Point((int) (153.0f), (int) (100.0f));
        frameSpec2.enabled = true;
        frameSpec2.rotation = -0.1f;
        frameSpec2.scale = 1.5f;
        frameGroup.addSpec(frameSpec2);
        frameSpec2 = new FrameSpec();
        frameSpec2.center = new Point((int) (153.0f), (int) (230.0f));
        frameSpec2.enabled = true;
        frameSpec2.rotation = 0.2f;
        // 0.8 against the first spec's 1.5, so the first spec's scale is 1.5 / 0.8 = 1.875 times
        // this one.
        frameSpec2.scale = 0.8f;
        frameGroup.addSpec(frameSpec2);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 4. Two 1.1 specs at (206, 106) and (100, 200). The first has the larger x and
        // the smaller y, differing by 106 in x and 94 in y, with rotations -0.05 and 0.2.
        frameGroup.setName("freetwo2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (206.0f), (int) (106.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 1.1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (100.0f), (int) (200.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 1.1f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 5. Two 1.1 specs at (106, 106) and (206, 206), offset by 100 on each axis,
        // with opposite rotations -0.1 and 0.1. Unlike freetwo2, x and y rise together from the
        // first spec to the second.
        frameGroup.setName("freetwo3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (106.0f), (int) (106.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 1.1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (206.0f), (int) (206.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 1.1f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 6. A 1.3 spec at (115, 180) and a 0.8 spec at (230, 80). The second spec
        // writes rotation before enabled; these are separate field assignments on a new object, so
        // their order does not change the result.
        frameGroup.setName("freetwo4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (115.0f), (int) (180.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 1.3f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (230.0f), (int) (80.0f));
        frameSpec.rotation = -0.3f;
        frameSpec.enabled = true;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 7. A 1.2 spec at (153, 198) and a 0.55 spec at (183, 61). 0.55 is the only
        // scale in this list written with two decimals.
        frameGroup.setName("freetwo5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (198.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (183.0f), (int) (61.0f));
        frameSpec.rotation = -0.3f;
        frameSpec.enabled = true;
        frameSpec.scale = 0.55f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 8, the last two-spec group. Both specs sit on y 153 at x 85 and 220, with
        // equal scale 0.8 and rotations 0.2 and -0.2. From 153 the offsets are 68 on one side and
        // 67 on the other.
        frameGroup.setName("freetwo6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (85.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (220.0f), (int) (153.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.enabled = true;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 9, the first of the three-spec groups at indexes 9 to 14. The large 1.2 spec
        // at (153, 204) is added first, so it is spec 0. The two 0.6 specs on y 70 at x 96 and 210
        // are turned -0.2 and 0.2.
        frameGroup.setName("freethree1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (204.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (96.0f), (int) (70.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (210.0f), (int) (70.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 10. A 1.2 spec at (96, 153) and two 0.8 specs sharing x 230 at y 75 and 231,
        // both turned -0.2. 75 and 231 sit 78 either side of 153.
        frameGroup.setName("freethree2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (96.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (230.0f), (int) (75.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (230.0f), (int) (231.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 11. Three equal 0.8 specs on a diagonal: (70, 70), (153, 153), (230, 235).
        // The steps are 83 then 77 in x and 83 then 82 in y. Only the middle spec is rotated, by
        // 0.2.
        frameGroup.setName("freethree3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (70.0f), (int) (70.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (230.0f), (int) (235.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.enabled = true;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 12. All three specs use scale 0.9, at (85, 85), (140, 221) and (230, 100),
        // with rotations 0.2, -0.2 and -0.1. The third spec writes rotation before enabled.
        frameGroup.setName("freethree4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (85.0f), (int) (85.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (140.0f), (int) (221.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (230.0f), (int) (100.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.enabled = true;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 13. The large 1.2 spec moves to (153, 100), and the 0.6 pair moves to y 230
        // while keeping freethree1's x values 96 and 210 and rotations -0.2 and 0.2.
        frameGroup.setName("freethree5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (100.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (96.0f), (int) (230.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (210.0f), (int) (230.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 14. The same centres as freethree3 with the first and last x values swapped:
        // (230, 70), (153, 153), (70, 235). Scales of 0.8 and rotations 0, 0.2 and 0 match
        // freethree3 spec for spec, so only the direction of the diagonal changes.
        frameGroup.setName("freethree6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (230.0f), (int) (70.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (70.0f), (int) (235.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.enabled = true;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 15, the first four-spec group. Four 0.8 specs in a diamond: two on x 138 at y
        // 60 and 240, and two on y 158 at x 90 and 210. The y-158 pair is turned -0.2 and 0.2, and
        // the x-138 pair stays at 0.
        frameGroup.setName("freefour1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (138.0f), (int) (60.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (138.0f), (int) (240.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (90.0f), (int) (158.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (210.0f), (int) (158.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 16. Two 1.0 specs at (90, 216) and (210, 95), then two 0.7 specs at (71, 71)
        // and (235, 235). The small pair lies on the x = y line, 164 apart on each axis.
        frameGroup.setName("freefour2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (90.0f), (int) (216.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (210.0f), (int) (95.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.15f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (71.0f), (int) (71.0f));
        frameSpec.rotation = 0.15f;
        frameSpec.scale = 0.7f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (235.0f), (int) (235.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.7f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 17. One 1.2 spec at (96, 153), then a column of three 0.6 specs at y 60, 153
        // and 246, 93 apart. Their x values are 234, 225 and 234, so the middle spec is 9 smaller
        // in x.
        frameGroup.setName("freefour3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (96.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (234.0f), (int) (60.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.15f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (153.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (234.0f), (int) (246.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 18. One 1.2 spec at (153, 100), then a row of three 0.6 specs on y 247 at x
        // 70, 153 and 236, 83 apart, turned 0.15, 0 and 0.1.
        frameGroup.setName("freefour4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (100.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (70.0f), (int) (247.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.15f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (247.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (236.0f), (int) (247.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 19, the exact x mirror of freefour3. Each x here is 306 minus the matching x
        // there: 96 becomes 210, 234 becomes 72 and 225 becomes 81, and y is unchanged. Scales and
        // rotations (0, 0.15, -0.2, 0.1) are copied rather than negated, so the tilts do not
        // mirror.
        frameGroup.setName("freefour5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (210.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (72.0f), (int) (60.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.15f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (81.0f), (int) (153.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (72.0f), (int) (246.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 20. One 1.3 spec at (153, 200), then a row of three 0.6 specs on y 60. The
        // row uses the same x values 70, 153 and 236 and rotations 0.15, 0 and 0.1 as freefour4's
        // row on y 247.
        frameGroup.setName("freefour6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (200.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.3f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (70.0f), (int) (60.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.15f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (60.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (236.0f), (int) (60.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 21, the first five-spec group. A row of three 0.6 specs at (76, 76), (153,
        // 60) and (230, 76), turned -0.1, 0 and 0.1; the middle spec's y is 16 smaller. Then two
        // 0.8 specs on y 214 at x 92 and 214.
        frameGroup.setName("freefive1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (76.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (60.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (76.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (214.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (214.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 22. Four 0.6 specs at x 75 and 225 and y 51 and 255, then a fifth spec at
        // (153, 153). The corner y values add to 306, but the x values add to 300, so the corners
        // are centred on x 150.
        frameGroup.setName("freefive2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (75.0f), (int) (51.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (225.0f), (int) (51.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (75.0f), (int) (255.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (255.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        // This scale is 0.8. The same spec in freefiveframe_rect_2 uses 0.7, which is the one
        // value that differs between the two lists, so a change meant for both lists has to be
        // made in both builders.
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 23. Five 0.8 specs with no shared x or y: (60, 143), (143, 50), (246, 123),
        // (103, 246), (230, 240). Their rotations are 0.1, 0, 0.12, -0.1 and 0.1.
        frameGroup.setName("freefive3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (60.0f), (int) (143.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (143.0f), (int) (50.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (246.0f), (int) (123.0f));
        frameSpec.rotation = 0.12f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (103.0f), (int) (246.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (240.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 24. Two 0.8 specs on x 92 at y 76 and 214, then three 0.6 specs at (230, 61),
        // (214, 138) and (230, 230). The middle one of these three is 16 smaller in x.
        frameGroup.setName("freefive4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (92.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (92.0f), (int) (214.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (61.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (138.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (230.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 25, the y flip of freefive1. Each y here is 306 minus the one there: 76
        // becomes 230, 60 becomes 246 and 214 becomes 92, and x is unchanged. The small row is
        // still added first with rotations -0.1, 0 and 0.1, but the large pair turns -0.1 and -0.2
        // where freefive1 has 0 and 0.
        frameGroup.setName("freefive5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (76.0f), (int) (230.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (246.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (230.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (92.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (92.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 26, the exact x mirror of freefive4: 92 becomes 214, 230 becomes 76 and 214
        // becomes 92, each pair summing to 306. Scales and the rotations -0.1, 0.1, -0.1, 0.05 and
        // -0.1 are copied unchanged.
        frameGroup.setName("freefive6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (214.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (214.0f), (int) (214.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (76.0f), (int) (61.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (138.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (76.0f), (int) (230.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 27, the first six-spec group. Two 0.9 specs at (102, 75) and (204, 225) are
        // added first and last. Between them come two pairs of 0.5 specs: one on x 225 at y 45 and
        // 125, and one on x 75 at y 185 and 250.
        frameGroup.setName("freesix1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (102.0f), (int) (75.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (45.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (125.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (75.0f), (int) (185.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (75.0f), (int) (250.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (204.0f), (int) (225.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 28. A 1.2 spec at (200, 183), then five 0.6 specs in an L shape: x 45 at y
        // 138 and 230, then y 46 at x 45, 145 and 245, 100 apart. (45, 46) is the corner both arms
        // share.
        frameGroup.setName("freesix2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (200.0f), (int) (183.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (45.0f), (int) (138.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (45.0f), (int) (230.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (45.0f), (int) (46.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (145.0f), (int) (46.0f));
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (46.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 29. A 2 by 3 grid of 0.6 specs on x 92 and 214 and y 61, 153 and 245, filled
        // row by row. The rows are 92 apart and the columns 122 apart, and 92 + 214 and 61 + 245
        // both give 306.
        frameGroup.setName("freesix3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (92.0f), (int) (61.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (61.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (153.0f));
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (245.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (245.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 30. Two 1.0 specs on x 199 at y 76 and 230, then a column of four 0.5 specs
        // on x 70 at y 46, 110, 180 and 245. The gaps between these are 64, 70 and 65.
        frameGroup.setName("freesix4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (199.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (230.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (46.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (110.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (180.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (245.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 31. Two columns of three 0.8 specs on x 75 and 225 and y 75, 150 and 225,
        // filled column by column. The steps are 75 on y and 150 between the columns, and the
        // rotations vary from -0.15 to 0.12.
        frameGroup.setName("freesix5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (75.0f), (int) (75.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (75.0f), (int) (150.0f));
        frameSpec.rotation = -0.15f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (75.0f), (int) (225.0f));
        frameSpec.rotation = 0.12f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (75.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (150.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (225.0f), (int) (225.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 32. The positions are the x mirror of freesix4: 199 becomes 107 and 70
        // becomes 236, with the same y values and the same 1.0 and 0.5 scales. The large pair
        // turns -0.05 and -0.05 against freesix4's 0.05 and 0, while the four small specs keep
        // -0.1, -0.1, 0.05 and 0.05.
        frameGroup.setName("freesix6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (107.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (107.0f), (int) (230.0f));
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (236.0f), (int) (46.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (236.0f), (int) (110.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (236.0f), (int) (180.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (236.0f), (int) (245.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 33, the first seven-spec group. Seven 0.6 specs in rows of 2, 3 and 2: y 46
        // at x 92 and 214, y 138 at x 61, 153 and 245, and y 240 at x 92 and 200. The last row's
        // second x is 200, where the first row uses 214.
        frameGroup.setName("freeseven1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (92.0f), (int) (46.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (46.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (61.0f), (int) (138.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (138.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (138.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (240.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (200.0f), (int) (240.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 34. A 0.9 spec at (153, 153), with a row of three 0.6 specs on y 50 and
        // another on y 250, both at x 60, 153 and 240. Each row is 103 from y 153 on one side and
        // 97 on the other.
        frameGroup.setName("freeseven2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (50.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (50.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (50.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (250.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (250.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (250.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 35. A 1.2 spec at the centre, two 0.4 specs level with it at x 50 and 250,
        // and four 0.6 corner specs at x 65 and 240 and y 55 and 245. The corner rotations are
        // -0.2, 0.2, 0.2 and -0.2, so diagonally opposite corners share a tilt.
        frameGroup.setName("freeseven3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.2f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (50.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (250.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (65.0f), (int) (55.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (55.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (65.0f), (int) (245.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (245.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 36. Three 0.8 specs at (95, 61), (80, 153) and (95, 230), then four 0.6 specs
        // that zigzag on x 230, 199, 230 and 199 at y 46, 107, 168 and 240. Every spec here has
        // rotation 0.
        frameGroup.setName("freeseven4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (95.0f), (int) (61.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (80.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (95.0f), (int) (230.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (46.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (107.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (168.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (240.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 37. Four 0.5 specs on x 70 at y 61, 122, 183 and 244, an even step of 61,
        // with rotations alternating -0.2 and 0.2. Then three 0.7 specs on x 199 at y 61, 153 and
        // 244.
        frameGroup.setName("freeseven5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (70.0f), (int) (61.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (122.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (183.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (244.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (61.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.7f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.7f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (244.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.7f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 38. A 1.1 spec at (100, 90), two 0.5 specs on x 230 at y 45 and 130, and a
        // row of four 0.6 specs on y 224 at x 50, 120, 180 and 240. That row is turned -0.3, -0.1,
        // 0.1 and 0.3, so the tilt grows toward each end; freenine4 reuses the row unchanged.
        frameGroup.setName("freeseven6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (100.0f), (int) (90.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (45.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (130.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (50.0f), (int) (224.0f));
        frameSpec.rotation = -0.3f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (120.0f), (int) (224.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (180.0f), (int) (224.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (224.0f));
        frameSpec.rotation = 0.3f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 39, the first eight-spec group. Four 0.8 specs at x 92 and 214 and y 61 and
        // 235, then a row of four 0.4 specs on y 153 at x 61, 122, 183 and 245, in steps of 61, 61
        // and 62.
        frameGroup.setName("freeeight1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (92.0f), (int) (61.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (61.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (92.0f), (int) (235.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (214.0f), (int) (235.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (61.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (122.0f), (int) (153.0f));
        frameSpec.rotation = 0.05f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (183.0f), (int) (153.0f));
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (153.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 40. A 1.0 spec at (107, 76), two 0.4 specs on x 245 at y 47 and 110, three
        // 0.4 specs on y 183 at x 61, 153 and 245, and two 0.6 specs on y 260 at x 76 and 230.
        frameGroup.setName("freeeight2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (107.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (47.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (110.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (61.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (76.0f), (int) (260.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (260.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 41. Eight unrotated 0.6 specs in four rows: y 46 at x 107 and 230, y 107 at
        // 76 and 199, y 199 at 107 and 230, and y 260 at 76 and 230. The x pairs alternate between
        // 107/230 and 76/199 for three rows; the last row keeps 76 but pairs it with 230.
        frameGroup.setName("freeeight3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (107.0f), (int) (46.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (46.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (76.0f), (int) (107.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (199.0f), (int) (107.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (107.0f), (int) (199.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (199.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (76.0f), (int) (260.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (260.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 42. Six 0.8 specs on x 60 and 240 at y 75, 150 and 225, with freesix5's
        // rotations in the same order, then two more 0.8 specs on x 153 at y 100 and 200.
        frameGroup.setName("freeeight4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (60.0f), (int) (75.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (150.0f));
        frameSpec.rotation = -0.15f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (225.0f));
        frameSpec.rotation = 0.12f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (75.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (150.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (225.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (100.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (200.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 43. A 0.9 spec at the centre, then a row on y 50 at x 50, 120, 180 and 250
        // with scales 0.4, 0.5, 0.5 and 0.4. A row of three 0.6 specs on y 250 at x 60, 153 and
        // 240 matches freeseven2's y-250 row exactly, including the rotations -0.1, 0.1 and 0.
        frameGroup.setName("freeeight5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (50.0f), (int) (50.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (120.0f), (int) (50.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (180.0f), (int) (50.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (250.0f), (int) (50.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (250.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (250.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (250.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 44. A 1.0 spec at (200, 76) and two 0.6 specs on x 70 at y 47 and 110, turned
        // 0.2 and -0.2. The group then repeats freeeight2's y-260 pair and its 0.4 row on y 183 at
        // x 61, 153 and 245.
        frameGroup.setName("freeeight6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (200.0f), (int) (76.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (47.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (70.0f), (int) (110.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (76.0f), (int) (260.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (230.0f), (int) (260.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (61.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.4f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 45, the first nine-spec group. A 0.9 spec at the centre, two 0.5 specs level
        // with it at x 55 and 245, and rows of three 0.6 specs on y 46 and y 245, each at x 60,
        // 153 and 245. Rotations range from -0.2 to 0.15.
        frameGroup.setName("freenine1");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.9f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (55.0f), (int) (153.0f));
        frameSpec.rotation = 0.15f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (153.0f));
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (46.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (46.0f));
        frameSpec.rotation = -0.05f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (46.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (60.0f), (int) (245.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (245.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (245.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 46. A 1.1 spec at the centre and eight unrotated 0.5 specs. Four lie on y 40,
        // 35, 40 and 35 at x 45, 110, 178 and 250; the other four lie on y 250 to 264 and are
        // added from the largest x down: 250, 183, 120, 52.
        frameGroup.setName("freenine2");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1.1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (45.0f), (int) (40.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (110.0f), (int) (35.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (178.0f), (int) (40.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (250.0f), (int) (35.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (250.0f), (int) (250.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (183.0f), (int) (264.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (120.0f), (int) (262.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (52.0f), (int) (260.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 47. Two 0.8 specs on x 72 at y 62 and 160, a 2 by 2 block of 0.6 specs at x
        // 168 and 260 and y 55 and 140, and a row of three 0.6 specs on y 235 at x 61, 153 and
        // 245, turned -0.2, 0 and 0.2.
        frameGroup.setName("freenine3");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (72.0f), (int) (62.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (72.0f), (int) (160.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (168.0f), (int) (55.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (260.0f), (int) (55.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (168.0f), (int) (140.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (260.0f), (int) (140.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (61.0f), (int) (235.0f));
        frameSpec.rotation = -0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (235.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (245.0f), (int) (235.0f));
        frameSpec.rotation = 0.2f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 48. A 1.0 spec at (80, 90), a 2 by 2 block of 0.5 specs at x 183 and 255 and
        // y 45 and 130, and freeseven6's four-spec row on y 224 with its rotations -0.3 to 0.3.
        frameGroup.setName("freenine4");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (80.0f), (int) (90.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (183.0f), (int) (45.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (255.0f), (int) (45.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (183.0f), (int) (130.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (255.0f), (int) (130.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (50.0f), (int) (224.0f));
        frameSpec.rotation = -0.3f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (120.0f), (int) (224.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (180.0f), (int) (224.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (224.0f));
        frameSpec.rotation = 0.3f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 49. Nine unrotated specs: 1.0 at (115, 91), two 0.5 specs on x 234 at y 61
        // and 122, and two rows of three 0.5 specs on y 183 and 244 at x 71, 153 and 234. The
        // x-234 column continues through both rows, four specs in steps of 61.
        frameGroup.setName("freenine5");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (115.0f), (int) (91.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (234.0f), (int) (61.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (234.0f), (int) (122.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (71.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (234.0f), (int) (183.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (71.0f), (int) (244.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (153.0f), (int) (244.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (234.0f), (int) (244.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // List index 50, the last group. A 1.0 spec at (226, 216), a 2 by 2 block of 0.5 specs at
        // x 123 and 51 and y 261 and 176 with the larger x added first in each row, and a row of
        // four 0.6 specs on y 82. That row has freenine4's x values 50, 120, 180 and 240 and
        // rotations -0.3, -0.1, 0.1 and 0.3.
        frameGroup.setName("freenine6");
        frameSpec = new FrameSpec();
        frameSpec.center = new Point((int) (226.0f), (int) (216.0f));
        frameSpec.enabled = true;
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 1f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (123.0f), (int) (261.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (51.0f), (int) (261.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (123.0f), (int) (176.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (51.0f), (int) (176.0f));
        frameSpec.rotation = 0.0f;
        frameSpec.scale = 0.5f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (50.0f), (int) (82.0f));
        frameSpec.rotation = -0.3f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (120.0f), (int) (82.0f));
        frameSpec.rotation = -0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (180.0f), (int) (82.0f));
        frameSpec.rotation = 0.1f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        frameSpec = new FrameSpec();
        frameSpec.enabled = true;
        frameSpec.center = new Point((int) (240.0f), (int) (82.0f));
        frameSpec.rotation = 0.3f;
        frameSpec.scale = 0.6f;
        frameGroup.addSpec(frameSpec);
        // After this add, squareTemplates holds 51 groups, and getTemplates does not call this
        // method again unless a caller empties the list.
        this.squareTemplates.add(frameGroup);
    }

    // Fills the preset list with the free-form frame layouts, one group per layout.
    private void buildFrames() {
        // Reassigned for every group and every spec. Each block creates fresh objects with new, so
        // no FrameSpec or Point is reused between slots.
        FrameGroup frameGroup;
        FrameSpec frame;

        frameGroup = new FrameGroup();
        frame = new FrameSpec();
        // =================== One ==========================================
        frameGroup = new FrameGroup();
        // List index 0 of the COMPOSE_43 list, with the same single spec as freeone1: centre (153,
        // 153), scale 1.5, rotation 0. Checked value by value, each group in this method matches
        // the squareTemplates group at the same index across all 51 pairs, except for one scale in
        // freefiveframe_rect_2. A layout change made in one builder therefore has to be repeated
        // in the other to keep the lists alike.
        frameGroup.setName("freeoneframe_rect_1");
        frame = new FrameSpec();
        // This passes plain int arguments. The other builder passes (int) casts of float literals,
        // which come out as the same integers, so (153, 153) is identical in both lists.
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);
        // This add lands in fourThreeTemplates, because groups refers to that same list. What is
        // added here is what getTemplates(COMPOSE_43) returns and what its size check counts.
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 1, with freeone2's values: centre and scale unchanged, rotation -0.3, one end
        // of the -0.3 to 0.3 range this list spans.
        frameGroup.setName("freeoneframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = -0.3f;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 2, rotated 0.3. Indexes 0, 1 and 2 are the only one-spec groups, so
        // filterByCellCount(COMPOSE_43, 1) returns exactly these three, in this order.
        frameGroup.setName("freeoneframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0.3f;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        // ======================================Two=============================================
        frameGroup = new FrameGroup();
        // List index 3, with freetwo1's values. Together with indexes 4 to 8, these are the six
        // two-spec groups that filterByCellCount(COMPOSE_43, 2) returns, in this order. Both specs
        // sit on x 153, 130 apart on y.
        frameGroup.setName("freetwoframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(153, 100);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(153, 230);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // List index 4, with freetwo2's values: 1.1 specs at (206, 106) and (100, 200). The
        // midpoint of the two centres is (153, 153), because 206 + 100 = 306 and 106 + 200 = 306.
        frameGroup.setName("freetwoframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(206, 106);
        frame.enabled = true;
        frame.rotation = -0.05f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(100, 200);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 5, with freetwo3's values. The midpoint of (106, 106) and (206, 206) is (156,
        // 156), three units from (153, 153) on each axis, whereas the pair in freetwoframe_rect_2
        // is centred on it.
        frameGroup.setName("freetwoframe_rect_3");

        frame = new FrameSpec();
        frame.center = new Point(106, 106);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(206, 206);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 6, with freetwo4's values: 1.3 at (115, 180) and 0.8 at (230, 80). As in
        // every two-spec group here, the smaller spec is never added first; it either comes second
        // or the two specs have equal scales.
        frameGroup.setName("freetwoframe_rect_4");

        frame = new FrameSpec();
        frame.center = new Point(115, 180);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 1.3f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(230, 80);
        frame.rotation = -0.3f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 7, with freetwo5's values. The second spec's 0.55 is the smallest scale in
        // any two-spec group, and the 1.2 first spec is 1.2 / 0.55, about 2.18 times larger.
        frameGroup.setName("freetwoframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(153, 198);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(183, 61);
        frame.rotation = -0.3f;
        frame.enabled = true;
        frame.scale = 0.55f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 8, with freetwo6's values: both specs on y 153 at scale 0.8, with x 85 and
        // 220 and rotations 0.2 and -0.2. This is the last two-spec group before the three-spec
        // ones begin at index 9.
        frameGroup.setName("freetwoframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(85, 153);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(220, 153);
        frame.rotation = -0.2f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        //============================three=========================================================
        frameGroup = new FrameGroup();
        // List index 9, with freethree1's values. The 1.2 spec at (153, 204) comes first, then 0.6
        // specs at (96, 70) and (210, 70), each 57 from x 153 since 153 - 96 = 57 and 210 - 153 =
        // 57.
        frameGroup.setName("freethreeframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(153, 204);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(96, 70);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(210, 70);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 10, with freethree2's values. The two 0.8 specs share x 230 and rotation -0.2
        // and lie 231 - 75 = 156 apart on y.
        frameGroup.setName("freethreeframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(96, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(230, 75);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(230, 231);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // List index 11, with freethree3's values: three 0.8 specs from (70, 70) through (153,
        // 153) to (230, 235). The third spec writes rotation before enabled, which only reorders
        // independent field writes.
        frameGroup.setName("freethreeframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(70, 70);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(230, 235);
        frame.rotation = 0.0f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 12, with freethree4's values: three 0.9 specs at (85, 85), (140, 221) and
        // (230, 100). The x values step by 55 and then by 90, so the specs are not evenly spaced
        // along x.
        frameGroup.setName("freethreeframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(85, 85);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(140, 221);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(230, 100);
        frame.rotation = -0.1f;
        frame.enabled = true;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 13, with freethree5's values: the 1.2 spec at (153, 100) and the 0.6 pair at
        // (96, 230) and (210, 230). The pair keeps the x values and rotations of list index 9,
        // with its row on y 230 instead of y 70.
        frameGroup.setName("freethreeframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(153, 100);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(96, 230);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(210, 230);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 14, with freethree6's values. It is the last of the three-spec groups that
        // filterByCellCount(COMPOSE_43, 3) returns, at indexes 9 to 14, and its first and last
        // centres have swapped x values compared with index 11.
        frameGroup.setName("freethreeframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(230, 70);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(70, 235);
        frame.rotation = 0.0f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        // ============================================Four=======================================================
        frameGroup = new FrameGroup();
        // List index 15, with freefour1's values: 0.8 specs at (138, 60), (138, 240), (90, 158)
        // and (210, 158). The side pair's x values average 150 while the other pair sits on x 138.
        frameGroup.setName("freefourframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(138, 60);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(138, 240);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(90, 158);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(210, 158);
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        
        frameGroup = new FrameGroup();
        // List index 16, with freefour2's values. The two 1.0 specs come first, then the two 0.7
        // specs. 1.0f here and 1f in the other builder are the same float.
        frameGroup.setName("freefourframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(90, 216);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(210, 95);
        frame.enabled = true;
        frame.rotation = -0.15f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(71, 71);
        frame.rotation = 0.15f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(235, 235);
        frame.rotation = -0.1f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);

        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // List index 17, with freefour3's values: the 1.2 spec at (96, 153) and the 0.6 column at
        // (234, 60), (225, 153) and (234, 246), turned 0.15, -0.2 and 0.1.
        frameGroup.setName("freefourframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(96, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(234, 60);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.center = new Point(225, 153);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.center = new Point(234, 246);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);

        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 18, with freefour4's values. The 0.6 row on y 247 spans x 70 to 236, a width
        // of 166, and is centred on 153 because 70 + 236 = 306.
        frameGroup.setName("freefourframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(153, 100);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(70, 247);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.center = new Point(153, 247);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.center = new Point(236, 247);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // List index 19, with freefour5's values, the x-mirrored form of index 17: 306 minus 96,
        // 234, 225 and 234 gives 210, 72, 81 and 72.
        frameGroup.setName("freefourframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(210, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(72, 60);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(81, 153);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.center = new Point(72, 246);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 20, with freefour6's values and the last four-spec group, so
        // filterByCellCount(COMPOSE_43, 4) returns indexes 15 to 20. The 1.3 spec at (153, 200) is
        // paired with the 0.6 row on y 60 at x 70, 153 and 236.
        frameGroup.setName("freefourframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(153, 200);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.3f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.center = new Point(70, 60);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 60);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.center = new Point(236, 60);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        //=====================================Five===================================================
        frameGroup = new FrameGroup();
        // List index 21, with freefive1's values: three 0.6 specs on y 76, 60 and 76, then two 0.8
        // specs on y 214 at x 92 and 214, whose x values add to 306.
        frameGroup.setName("freefiveframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(76, 76);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.center = new Point(153, 60);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 76);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 214);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 214);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // List index 22, freefive2's layout: four 0.6 corner specs at x 75 and 225 and y 51 and
        // 255, then a centre spec at (153, 153). The corners' y values add to 306 and their x
        // values to 300, so the corners are centred on x 150, 3 less than 153.
        frameGroup.setName("freefiveframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(75, 51);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.center = new Point(225, 51);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(75, 255);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(225, 255);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 153);
        frame.rotation = 0;
        // Scale 0.7, where the matching spec of freefive2 in squareTemplates uses 0.8. This is the
        // only value that differs between the two lists, so this centre slot has a different scale
        // depending on the ComposeMode asked for.
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 23, with freefive3's values: five 0.8 specs with no shared x or y, turned
        // 0.1, 0, 0.12, -0.1 and 0.1. 0.12 also appears as the third rotation in
        // freesixframe_rect_5.
        frameGroup.setName("freefiveframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(60, 143);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.center = new Point(143, 50);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(246, 123);
        frame.rotation = 0.12f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(103, 246);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 240);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 24, with freefive4's values: two 0.8 specs on x 92, then three 0.6 specs at x
        // 230, 214 and 230 on y 61, 138 and 230, in y steps of 77 and 92.
        frameGroup.setName("freefiveframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(92, 76);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.center = new Point(92, 214);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 61);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 138);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 230);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // List index 25, with freefive5's values. The small row is added first on y 230, 246 and
        // 230, and the 0.8 pair last on y 92, making this the y flip of index 21 about 153, since
        // 306 - 214 = 92.
        frameGroup.setName("freefiveframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(76, 230);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.center = new Point(153, 246);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 230);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 92);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 92);
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 26, with freefive6's values. It is the x mirror of index 24 and the last
        // five-spec group, so filterByCellCount(COMPOSE_43, 5) returns indexes 21 to 26.
        frameGroup.setName("freefiveframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(214, 76);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.center = new Point(214, 214);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(76, 61);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 138);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(76, 230);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        //=========================six=======================================================
        frameGroup = new FrameGroup();
        // List index 27, with freesix1's values. The 0.9 specs at (102, 75) and (204, 225) are
        // added first and last, and the four 0.5 specs come between them.
        frameGroup.setName("freesixframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(102, 75);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(225, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(225, 125);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(75, 185);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(75, 250);
        frame.rotation = 0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(204, 225);
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 28, with freesix2's values: a 1.2 spec at (200, 183) and five 0.6 specs. The
        // row at x 45, 145 and 245 steps by 100, and the column at y 46, 138 and 230 steps by 92.
        // The shared corner (45, 46) is the fourth spec added.
        frameGroup.setName("freesixframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(200, 183);
        frame.enabled = true;
        frame.rotation = 0.05f;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(45, 138);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(45, 230);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(45, 46);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(145, 46);
        frame.rotation = -0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 29, with freesix3's values: a 2 by 3 grid of 0.6 specs added row by row, so
        // spec k sits in row k / 2 and column k % 2 using integer division. For example, spec 3
        // falls in row 1 and column 1, which is (214, 153).
        frameGroup.setName("freesixframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(92, 61);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 61);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 153);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 153);
        frame.rotation = -0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 245);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 245);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 30, with freesix4's values: two 1.0 specs on x 199, then four 0.5 specs on x
        // 70 at y 46, 110, 180 and 245. Each large spec's scale is twice that of each small one.
        frameGroup.setName("freesixframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(199, 76);
        frame.enabled = true;
        frame.rotation = 0.05f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 230);
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 110);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 180);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 245);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 31, with freesix5's values: columns on x 75 and 225 filled column by column,
        // so spec k lies in column k / 3 and row k % 3. For example, spec 4 falls in column 1 and
        // row 1, which is (225, 150).
        frameGroup.setName("freesixframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(75, 75);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(75, 150);
        frame.rotation = -0.15f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(75, 225);
        frame.rotation = 0.12f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(225, 75);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(225, 150);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(225, 225);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // List index 32, with freesix6's values and the last six-spec group, so
        // filterByCellCount(COMPOSE_43, 6) returns indexes 27 to 32. Its four 0.5 specs on x 236
        // sit at y 46, 110, 180 and 245, matching the x-70 column at index 30.
        frameGroup.setName("freesixframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(107, 76);
        frame.enabled = true;
        frame.rotation = -0.05f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(107, 230);
        frame.rotation = -0.05f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(236, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(236, 110);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(236, 180);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(236, 245);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        //========================Frame Count Seven============================================
        frameGroup = new FrameGroup();
        // List index 33, with freeseven1's values: seven 0.6 specs in rows of 2, 3 and 2. The
        // middle row at x 61, 153 and 245 steps by 92 each time.
        frameGroup.setName("freesevenframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(92, 46);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 46);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(61, 138);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 138);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 138);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 240);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(200,240);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 34, with freeseven2's values. The 0.9 centre spec comes first, then the y-50
        // and y-250 rows at x 60, 153 and 240, turned -0.1, 0 and 0.1 in the first row and -0.1,
        // 0.1 and 0 in the second.
        frameGroup.setName("freesevenframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60, 50);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 50);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 50);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60, 250);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 250);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 250);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // List index 35, with freeseven3's values: a 1.2 centre, 0.4 specs at x 50 and 250 on y
        // 153, and four 0.6 corners. The centre's scale is three times that of each 0.4 side spec.
        frameGroup.setName("freesevenframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(50, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(250, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(65, 55);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 55);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(65, 245);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 245);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 36, with freeseven4's values, every rotation 0. The zigzag of 0.6 specs runs
        // along y 46, 107, 168 and 240, in steps of 61, 61 and 72.
        frameGroup.setName("freesevenframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(95, 61);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(80, 153);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(95, 230);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 46);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 107);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 168);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 240);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        
        frameGroup = new FrameGroup();
        // List index 37, the group named freesevenframe_rect_5, with freeseven5's values: four 0.5
        // specs on x 70 and three 0.7 specs on x 199. List index 43 carries the same name string
        // with different content, so the name alone cannot tell the two apart; the index or the
        // spec count can.
        frameGroup.setName("freesevenframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(70, 61);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 122);
        frame.rotation = 0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 183);
        frame.rotation = -0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 244);
        frame.rotation = 0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 61);
        frame.rotation = 0.1f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 153);
        frame.rotation = 0;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 244);
        frame.rotation = -0.1f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // List index 38, holding seven specs with freeseven6's values.
        // filterByCellCount(COMPOSE_43, 7) returns it as its sixth and last match, after indexes
        // 33 to 37, and a cell count of 9 does not include it.
        frameGroup.setName("freenineframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(100,90);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 130);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(50, 224);
        frame.rotation = -0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(120, 224);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(180, 224);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 224);
        frame.rotation = 0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 39, with freeeight1's values: four 0.8 specs at x 92 and 214 and y 61 and
        // 235, then the 0.4 row on y 153 at x 61, 122, 183 and 245, turned 0, 0.05, -0.05 and 0.
        frameGroup.setName("freeeightframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(92, 61);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 61);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(92, 235);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(214, 235);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(61, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(122, 153);
        frame.rotation = 0.05f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(183, 153);
        frame.rotation = -0.05f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 40, with freeeight2's values: the 1.0 spec at (107, 76) first, then three
        // clusters of smaller specs. The 0.4 row on y 183 at x 61, 153 and 245 appears again
        // unchanged at index 44.
        frameGroup.setName("freeeightframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(107, 76);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 47);
        frame.rotation = 0.2f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 110);
        frame.rotation = -0.2f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(61, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(76, 260);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 260);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 41, with freeeight3's values: eight unrotated 0.6 specs in four rows of two
        // on y 46, 107, 199 and 260, in steps of 61, 92 and 61.
        frameGroup.setName("freeeightframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(107, 46);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 46);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(76, 107);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(199, 107);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(107, 199);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 199);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(76, 260);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230,260);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 42, with freeeight4's values: six 0.8 specs on x 60 and 240, added column by
        // column, then two more on x 153 at y 100 and 200. filterByCellCount(COMPOSE_43, 8)
        // returns it as its fourth match.
        frameGroup.setName("freeeightframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(60, 75);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60, 150);
        frame.rotation = -0.15f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60, 225);
        frame.rotation = 0.12f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 75);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 150);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 225);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 100);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 200);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 43, holding eight specs with freeeight5's values, so it is the fifth match
        // for a cell count of 8 and no match for 7. The centre spec is 0.9, and the row on y 50
        // uses scales 0.4, 0.5, 0.5 and 0.4.
        frameGroup.setName("freesevenframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(50, 50);
        frame.rotation = -0.1f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(120, 50);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(180, 50);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(250, 50);
        frame.rotation = 0.1f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60, 250);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 250);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 250);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 44, with freeeight6's values and the sixth and last match for cellCount 8.
        // Its 1.0 spec at (200, 76) is 93 further along x than index 40's at (107, 76).
        frameGroup.setName("freeeightframe_rect_6");
        frame = new FrameSpec();
        frame.center = new Point(200, 76);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 47);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(70, 110);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(76, 260);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(230, 260);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(61, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 45, with freenine1's values and the first nine-spec match: a 0.9 centre, 0.5
        // specs at x 55 and 245 on y 153, and 0.6 rows on y 46 and 245 at x 60, 153 and 245.
        frameGroup.setName("freenineframe_rect_1");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(55, 153);
        frame.rotation = 0.15f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 153);
        frame.rotation = -0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60,46);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 46);
        frame.rotation = -0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(60, 245);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 245);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 245);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // List index 46, with freenine2's values: a 1.1 centre spec and eight unrotated 0.5 specs.
        // The first four are added with rising x and the last four with falling x, so spec 5 is
        // (250, 250) and spec 8 is (52, 260).
        frameGroup.setName("freenineframe_rect_2");
        frame = new FrameSpec();
        frame.center = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(45, 40);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(110, 35);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(178, 40);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(250, 35);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(250,250);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(183, 264);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(120, 262);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(52, 260);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // List index 47, with freenine3's values: two 0.8 specs on x 72, a 2 by 2 block of 0.6
        // specs spaced 92 apart in x and 85 in y, and a row of three 0.6 specs on y 235.
        frameGroup.setName("freenineframe_rect_3");
        frame = new FrameSpec();
        frame.center = new Point(72, 62);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(72, 160);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(168, 55);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(260, 55);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(168, 140);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(260, 140);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(61, 235);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 235);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(245, 235);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 48, with freenine4's values: the 1.0 spec at (80, 90), a 0.5 block at x 183
        // and 255 and y 45 and 130, and the four-spec row on y 224 that list index 38 also uses.
        frameGroup.setName("freenineframe_rect_4");
        frame = new FrameSpec();
        frame.center = new Point(80,90);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(183, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(255, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(183, 130);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(255, 130);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(50, 224);
        frame.rotation = -0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(120, 224);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(180, 224);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240, 224);
        frame.rotation = 0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 49, with freenine5's values: nine specs, all with rotation 0, the 1.0 spec
        // first. The 0.5 specs take x 234 at y 61 and 122, then fill two rows of three on y 183
        // and 244.
        frameGroup.setName("freenineframe_rect_5");
        frame = new FrameSpec();
        frame.center = new Point(115, 91);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(234, 61);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(234, 122);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(71, 183);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 183);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(234, 183);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(71,244);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(153, 244);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(234, 244);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // List index 50, holding nine specs with freenine6's values, so it is the sixth match for
        // cellCount 9, after indexes 45 to 49. Its 1.0 spec sits at (226, 216), and the 0.6 row on
        // y 82 is turned -0.3, -0.1, 0.1 and 0.3.
        frameGroup.setName("freenineframe_6");
        frame = new FrameSpec();
        frame.center = new Point(226, 216);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(123, 261);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(51, 261);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(123, 176);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(51, 176);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(50, 82);
        frame.rotation = -0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(120, 82);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(180, 82);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.center = new Point(240,82);
        frame.rotation = 0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        // This last add leaves 51 groups in fourThreeTemplates. getTemplates(COMPOSE_43) then
        // returns them without calling buildFrames again while the list stays non-empty.
        groups.add(frameGroup);
    }
}
