package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the collage presets for two compositions. Each is a list of FrameGroups built once and
 * then reused. A FrameGroup's spec count is its number of photo cells, and filterByCellCount
 * matches on that count.
 */
public class FramePresetLibrary {
    /**
     * Cache for COMPOSE_11. It stays empty until the first getTemplates call for that mode.
     * Emptiness is the only signal to build, so clearing this list makes the next getTemplates
     * call build it again.
     */
    private List<FrameGroup> squareTemplates = new ArrayList();
    /**
     * Cache for COMPOSE_43, under the same rule: getTemplates calls buildFrames whenever this list
     * is empty.
     */
    private List<FrameGroup> fourThreeTemplates = new ArrayList();

    /**
     * Selects which preset list getTemplates returns. Only these two values have a list. Any other
     * input, which can only be null, gets a fresh empty list.
     */
    public enum ComposeMode {
        COMPOSE_11,
        COMPOSE_43
    }

    /**
     * Returns the groups whose spec count equals i, in the same order as
     * getTemplates(composeMode). The list is new on each call, but the FrameGroup objects in it
     * are the cached ones, so editing them changes the presets for every later caller. A count
     * that no group has, including zero or a negative number, gives an empty list. For COMPOSE_11,
     * i = 2 gives the six groups freetwo1 to freetwo6, and i = 1 gives the three freeone groups.
     */
    public List<FrameGroup> filterByCellCount(ComposeMode composeMode, int i) {
        // Goes through getTemplates, so the presets are built on first use even if the caller
        // never asked for the full list.
        List<FrameGroup> templates = getTemplates(composeMode);
        List<FrameGroup> arrayList = new ArrayList();
        int i2 = 0;
        // Plain index loop. The only exit is the return once the index reaches the size, so an
        // empty template list returns the empty result at once.
        while (true) {
            int i3 = i2;
            if (i3 >= templates.size()) {
                return arrayList;
            }
            FrameGroup frameGroup = (FrameGroup) templates.get(i3);
            // Compares the exact number of specs, not the group name. Every spec counts here,
            // whatever its enabled flag.
            if (frameGroup.specs.size() == i) {
                arrayList.add(frameGroup);
            }
            i2 = i3 + 1;
        }
    }

    /** Returns the presets for the given composition, building them on first use. */
    public List<FrameGroup> getTemplates(ComposeMode composeMode) {
        // Each mode checks and returns only its own list.
        if (composeMode == ComposeMode.COMPOSE_11) {
            // Lazy build: size 0 means not built yet. If a build ever added nothing, this check
            // would pass again and the build would run on every call.
            if (this.squareTemplates.size() == 0) {
                buildSquareTemplates();
            }
            // Returns the cached list itself, not a copy. A caller that adds, removes or reorders
            // entries changes what every later call sees. Removing every entry makes the next call
            // append a fresh set of groups.
            return this.squareTemplates;
        }
        if (composeMode == ComposeMode.COMPOSE_43) {
            // The 4:3 list follows the same lazy rule: buildFrames runs only while
            // fourThreeTemplates is empty.
            if (this.fourThreeTemplates.size() == 0) {
                buildFrames();
            }
            return this.fourThreeTemplates;
        }
        // Reached only when composeMode is null, since both enum values return above. Comparing
        // null with == does not throw, so null yields a new empty list rather than an exception. A
        // new enum value without its own branch would also end up here.
        return new ArrayList();
    }

    /** Fills the 1:1 presets: each group places its cells by center, rotation and scale. */
    private void buildSquareTemplates() {
        new FrameGroup();
        FrameSpec frameSpec = new FrameSpec();
        // Groups are appended by cell count from one to nine: three single-cell groups, then six
        // groups for each count from two to nine, 51 in all. This list order is the order
        // getTemplates and filterByCellCount hand out. In the group notes below, "upper" means
        // smaller y.
        FrameGroup frameGroup = new FrameGroup();
        frameGroup.setName("freeone1");
        // Every cell gets a new FrameSpec, and every group a new FrameGroup. The variable is
        // reassigned rather than the object reused, so fields set for a later cell never overwrite
        // an earlier one.
        FrameSpec frameSpec2 = new FrameSpec();
        // The (int) casts are exact for these whole-number floats: (int) 153.0f is 153. A
        // fractional value would be truncated toward zero, so 100.9f would become 100.
        frameSpec2.center = new Point((int) (153.0f), (int) (153.0f));
        // Every spec built in this method has enabled set to true; none is added disabled.
        frameSpec2.enabled = true;
        // Across this method, rotation stays within -0.3 to 0.3 and scale within 0.4 to 1.5. Scale
        // 1.5 is used only by the three single cells and the first cell of freetwo1.
        frameSpec2.rotation = 0.0f;
        frameSpec2.scale = 1.5f;
        // Every field is assigned before addSpec, and no spec is changed afterwards. Keeping that
        // order means the result does not depend on whether addSpec keeps the object or copies its
        // values.
        frameGroup.addSpec(frameSpec2);
        // A group goes into the list only after all its specs are in, so the list never holds a
        // partly filled group.
        this.squareTemplates.add(frameGroup);
        // freeone2 and freeone3 repeat freeone1's center and scale and differ only in rotation,
        // -0.3 and then 0.3. That is the widest tilt used in this method.
        frameGroup = new FrameGroup();
        frameGroup.setName("freeone2");
        frameSpec2 = new FrameSpec();
        frameSpec2.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec2.enabled = true;
        frameSpec2.rotation = -0.3f;
        frameSpec2.scale = 1.5f;
        frameGroup.addSpec(frameSpec2);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        frameGroup.setName("freeone3");
        frameSpec2 = new FrameSpec();
        frameSpec2.center = new Point((int) (153.0f), (int) (153.0f));
        frameSpec2.enabled = true;
        frameSpec2.rotation = 0.3f;
        frameSpec2.scale = 1.5f;
        frameGroup.addSpec(frameSpec2);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // Two cells on the vertical line x 153: a 1.5 cell above at y 100 and a 0.8 cell below at
        // y 230, tilted opposite ways (-0.1 and 0.2).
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
        frameSpec2.scale = 0.8f;
        frameGroup.addSpec(frameSpec2);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // freetwo2 and freetwo3 place two equal 1.1 cells on opposite diagonals. Here they are
        // upper right (206,106) and lower left (100,200); in freetwo3 they are upper left and
        // lower right.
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
        // Diagonal from (106,106) to (206,206), a 100-unit step in both x and y, with tilts -0.1
        // and 0.1.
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
        // One large 1.3 cell low on the left at (115,180) and a 0.8 cell upper right, tilted the
        // other way (0.2 against -0.3).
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
        // A 1.2 cell low in the middle, with a 0.55 cell above and to its right at (183,61). 0.55
        // is the only scale in this method that is not a multiple of 0.1.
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
        // Two 0.8 cells side by side on y 153, at x 85 and 220. They sit within one unit of mirror
        // positions about x 153 (68 and 67 away) and have mirrored tilts of 0.2 and -0.2.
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
        // A 1.2 cell low in the middle with two 0.6 cells above it at x 96 and 210, both at y 70,
        // with opposite tilts. freethree5 is the same layout flipped top to bottom.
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
        // A 1.2 cell on the left beside a column of two 0.8 cells at x 230 (y 75 and 231), both
        // tilted -0.2.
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
        // Three 0.8 cells along the diagonal from (70,70) through the middle (153,153) to
        // (230,235). freethree6 runs the other diagonal.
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
        // Three equal 0.9 cells in a loose triangle, with rotations 0.2, -0.2 and -0.1.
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
        // freethree1 flipped in y: the 1.2 cell moves up to y 100 and the 0.6 pair moves down to y
        // 230, keeping x 96 and 210 and their tilts.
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
        // The same three 0.8 cells as freethree3, but running from upper right (230,70) to lower
        // left (70,235). The middle cell is unchanged.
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
        // Four 0.8 cells in a diamond. Two sit on x 138 at y 60 and 240 with no tilt; two sit on y
        // 158 at x 90 and 210, tilted -0.2 and 0.2.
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
        // Two scale 1 cells on one diagonal, lower left (90,216) and upper right (210,95), with
        // two 0.7 cells in the other corners at (71,71) and (235,235).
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
        // freefour3 to freefour6 share one scheme: a large unrotated first cell (1.2, or 1.3 in
        // freefour6) and a strip of three 0.6 cells along the opposite side. The strip is on the
        // right here, below in freefour4, on the left in freefour5 and above in freefour6.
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
        // The strip's middle cell sits 9 units further in than the outer two (225 against 234).
        // The strip's tilts run 0.15, -0.2, 0.1.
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
        // Large cell above at (153,100). The strip runs along y 247 at x 70, 153 and 236.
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
        // freefour3 mirrored in x: the large cell moves to x 210, and the strip moves to x 72,
        // with its middle cell pulled in to 81. The tilts are unchanged.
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
        // The large cell is 1.3 here and sits below at (153,200). The strip runs along y 60 at x
        // 70, 153 and 236.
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
        // Three 0.6 cells across the upper part, with the middle one raised to y 60 from 76, over
        // two 0.8 cells at y 214. freefive5 is the same layout flipped top to bottom.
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
        // Four unrotated 0.6 cells near the corners and a 0.8 cell in the middle. The middle cell
        // is added last, unlike freeseven2 and freenine1, where the centered cell comes first.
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
        frameSpec.scale = 0.8f;
        frameGroup.addSpec(frameSpec);
        this.squareTemplates.add(frameGroup);
        frameGroup = new FrameGroup();
        // Five equal 0.8 cells spread around the edges with small mixed tilts. No cell sits near
        // the middle.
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
        // Two 0.8 cells stacked on the left at x 92, with a column of three 0.6 cells on the right
        // whose middle cell is pulled in to x 214. freefive6 mirrors every x as 306 - x, so 92
        // becomes 214 and 230 becomes 76.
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
        // freefive1 flipped in y: the three 0.6 cells move to the lower part, with the middle one
        // lowered to 246, and the 0.8 pair moves up to y 92.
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
        // Mirror of freefive4 in x. The 0.8 pair is on x 214, and the 0.6 column runs along x 76,
        // 92 and 76.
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
        // Two 0.9 cells on one diagonal at (102,75) and (204,225), with a pair of 0.5 cells in
        // each of the other two corners. The second large cell is added last.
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
        // A 1.2 cell lower right, framed by an L of five 0.6 cells: two down x 45 at y 138 and
        // 230, then three along y 46. The column's lower two cells come before the top row, which
        // starts at the shared corner (45,46).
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
        // A grid of two columns (x 92 and 214) by three rows (y 61, 153 and 245), all 0.6, added
        // row by row.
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
        // Two scale 1 cells stacked on the right at x 199, with four 0.5 cells down the left at x
        // 70. freesix6 mirrors this as 306 - x, so 199 becomes 107 and 70 becomes 236.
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
        // A grid of two columns of 0.8 cells at x 75 and 225 and rows at y 75, 150 and 225, added
        // column by column. freeeight4 reuses these six rotations in the same order.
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
        // Mirror of freesix4 in x: the scale 1 pair is on x 107 and the 0.5 column is on x 236,
        // with the same tilts.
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
        // Seven 0.6 cells in rows of two, three and two, at y 46, 138 and 240.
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
        // A 0.9 cell in the middle, between a row of three 0.6 cells above at y 50 and three below
        // at y 250. Both rows use x 60, 153 and 240.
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
        // A 1.2 middle cell, with two 0.4 cells level with it at x 50 and 250 and four 0.6 corner
        // cells. The corner tilts are ±0.2, set so that diagonally opposite corners match: (65,55)
        // and (240,245) both take -0.2.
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
        // A left column of three 0.8 cells whose middle one sits 15 units further left (80 against
        // 95). A right column of four 0.6 cells zigzags between x 230 and 199. No cell is rotated.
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
        // Four 0.5 cells down the left at x 70, spaced 61 apart (61, 122, 183, 244), with tilts
        // alternating -0.2 and 0.2. Beside them are three 0.7 cells at x 199.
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
        // A 1.1 cell upper left, two 0.5 cells stacked on the right, and a row of four 0.6 cells
        // at y 224 whose tilt grows outward: -0.3, -0.1, 0.1, 0.3. freenine4 reuses this bottom
        // row unchanged.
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
        // Four 0.8 cells at the corners of a rectangle (x 92 and 214, y 61 and 235), with a row of
        // four 0.4 cells across the middle at y 153, 61 or 62 apart.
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
        // One scale 1 cell upper left, two 0.4 cells to its right, a row of three 0.4 cells at y
        // 183, and two 0.6 cells along y 260. freeeight6 uses the same last five positions in a
        // different order, with its large cell on the right.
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
        // Eight unrotated 0.6 cells in four rows of two, alternately shifted: x 107 and 230, then
        // 76 and 199, then 107 and 230, then 76 and 230.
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
        // freesix5's six-cell grid with the same tilts, its columns pushed out to x 60 and 240 to
        // make room for two 0.8 cells on x 153 at y 100 and 200.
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
        // A 0.9 middle cell, a top row of four at y 50 whose inner two are larger (0.5) than the
        // outer two (0.4), and a bottom row of three 0.6 cells at y 250.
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
        // A scale 1 cell upper right at (200,76) with two 0.6 cells on the left at x 70. Then come
        // the two 0.6 cells at y 260 and the three 0.4 cells at y 183 from freeeight2, in that
        // order.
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
        // A 0.9 middle cell with one 0.5 cell on each side on y 153 (x 55 and 245), plus rows of
        // three 0.6 cells at y 46 and 245 on x 60, 153 and 245.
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
        // A 1.1 middle cell ringed by eight 0.5 cells, four along the top and four along the
        // bottom, with y staggered by a few units. The top row is added left to right and the
        // bottom row right to left, so the spec order runs once around the ring.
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
        // Two 0.8 cells down the left at x 72, a 2 by 2 block of 0.6 cells at x 168 and 260 and y
        // 55 and 140, and a bottom row of three 0.6 cells at y 235 tilted -0.2, 0 and 0.2.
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
        // A scale 1 cell upper left, a 2 by 2 block of unrotated 0.5 cells at x 183 and 255 and y
        // 45 and 130, and the four-cell bottom row from freeseven6.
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
        // A scale 1 cell upper left, two 0.5 cells to its right at x 234, then two rows of three
        // 0.5 cells at y 183 and 244. Nothing here is rotated.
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
        // freenine4 turned a half turn about (153,153): each point becomes (306 - x, 306 - y), so
        // (80,90) becomes (226,216) and the block moves to x 123 and 51, y 261 and 176. The
        // four-cell row keeps its x values and tilts and only moves to y 82, since 306 - 224 = 82.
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
        this.squareTemplates.add(frameGroup);
    }
}
