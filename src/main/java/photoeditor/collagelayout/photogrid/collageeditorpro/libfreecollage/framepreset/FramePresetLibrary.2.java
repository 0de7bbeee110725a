package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the built-in free-form collage presets. Each FrameGroup is one layout, and each FrameSpec
 * in it is one photo slot with a position, rotation, scale and enabled flag. All presets share one
 * coordinate space whose middle is 153. Single-slot layouts sit at (153, 153), and mirrored slots
 * sum to 306, for example x 92 and 214.
 */
public class FramePresetLibrary {
    public enum ComposeMode {
        COMPOSE_11,
        COMPOSE_43
    }

    /**
     * ArrayList keeps insertion order, so a group's index here is the order its block runs in
     * buildFrames. Moving a block shifts the index of every group added after it.
     */
    private List<FrameGroup> groups = new ArrayList<FrameGroup>();

    // Fills the preset list with the free-form frame layouts, one group per layout.
    private void buildFrames() {
        // These two locals are reused for every preset. buildFrames only appends to groups and
        // never clears it, so a second call adds every preset again.
        FrameGroup frameGroup;
        FrameSpec frame;

        frameGroup = new FrameGroup();
        frame = new FrameSpec();
        // =================== One ==========================================
        frameGroup = new FrameGroup();
        // Each block must start from a new FrameGroup. ArrayList.add stores the reference, so
        // writing the next preset's name or specs into a group already added would change that
        // stored group. The three one-slot presets differ only in rotation: 0, -0.3 and 0.3.
        frameGroup.setName("freeoneframe_rect_1");
        // A new FrameSpec and a new Point are made for every slot, so no two slots share an
        // object. Reusing one instance could tie slots together if the group keeps the reference
        // it is given.
        frame = new FrameSpec();
        // android.graphics.Point holds int x and y, so slot positions are whole units in the
        // shared space; a fractional position cannot be written here.
        frame.position = new Point(153, 153);
        // Every slot in this table is set enabled.
        frame.enabled = true;
        // The int literal 0 widens to the field's floating type and equals the 0.0f written in
        // other blocks.
        frame.rotation = 0;
        // Scale 1.5 is the largest in this table and 0.4 the smallest, used in the denser layouts.
        // Rotations stay between -0.3 and 0.3.
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        frameGroup.setName("freeoneframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = -0.3f;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        frameGroup.setName("freeoneframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0.3f;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        // ======================================Two=============================================
        frameGroup = new FrameGroup();
        // A large slot above at scale 1.5 and a smaller one below at 0.8. Both keep x at the
        // middle, 153.
        frameGroup.setName("freetwoframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(153, 100);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 1.5f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(153, 230);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // Two equal slots at scale 1.1, one upper right and one lower left, with tilts of -0.05
        // and 0.2.
        frameGroup.setName("freetwoframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(206, 106);
        frame.enabled = true;
        frame.rotation = -0.05f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(100, 200);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // A diagonal pair at scale 1.1: (106, 106) and (206, 206) lie 47 and 53 from the middle,
        // with opposite tilts of -0.1 and 0.1.
        frameGroup.setName("freetwoframe_rect_3");

        frame = new FrameSpec();
        frame.position = new Point(106, 106);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(206, 206);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        frameGroup.setName("freetwoframe_rect_4");

        frame = new FrameSpec();
        frame.position = new Point(115, 180);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 1.3f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(230, 80);
        // The order of these field writes does not matter; each is a plain assignment, so setting
        // rotation before enabled gives the same spec as the other blocks.
        frame.rotation = -0.3f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // A 0.55 slot sits above and right of the 1.2 main slot: the main centre is at y 198, the
        // small one at y 61.
        frameGroup.setName("freetwoframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(153, 198);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(183, 61);
        frame.rotation = -0.3f;
        frame.enabled = true;
        frame.scale = 0.55f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // A side-by-side pair on the middle row, y 153. x 85 and 220 lie 68 and 67 from the
        // middle, and the tilts mirror as 0.2 and -0.2.
        frameGroup.setName("freetwoframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(85, 153);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(220, 153);
        frame.rotation = -0.2f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        //============================three=========================================================
        frameGroup = new FrameGroup();
        // One wide 1.2 slot below and two 0.6 slots above it. The upper pair at x 96 and 210 are
        // each 57 from 153 and tilt -0.2 and 0.2. freethreeframe_rect_5 is the same arrangement
        // turned upside down.
        frameGroup.setName("freethreeframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(153, 204);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(96, 70);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(210, 70);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // A 1.2 slot on the left and two 0.8 slots stacked on the right at y 75 and 231, each 78
        // from the middle.
        frameGroup.setName("freethreeframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(96, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(230, 75);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(230, 231);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // Three 0.8 slots down the diagonal. freethreeframe_rect_6 mirrors it left to right,
        // swapping x 70 and 230 while the middle slot stays at (153, 153).
        frameGroup.setName("freethreeframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(70, 70);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(230, 235);
        frame.rotation = 0.0f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        frameGroup.setName("freethreeframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(85, 85);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(140, 221);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(230, 100);
        frame.rotation = -0.1f;
        frame.enabled = true;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // The arrangement of freethreeframe_rect_1 turned upside down: the main slot at y 100
        // instead of 204, and the small pair at y 230 instead of 70.
        frameGroup.setName("freethreeframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(153, 100);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(96, 230);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(210, 230);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // The left-right mirror of freethreeframe_rect_3: x 230 and 70 swap places, and the tilts
        // are unchanged.
        frameGroup.setName("freethreeframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(230, 70);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(70, 235);
        frame.rotation = 0.0f;
        frame.enabled = true;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        // ============================================Four=======================================================
        frameGroup = new FrameGroup();
        // Four 0.8 slots in a diamond. Top and bottom sit at x 138, and left and right sit at y
        // 158 with tilts of -0.2 and 0.2.
        frameGroup.setName("freefourframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(138, 60);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(138, 240);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(90, 158);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(210, 158);
        frame.rotation = 0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        
        frameGroup = new FrameGroup();
        // Two 1.0 slots on one diagonal, (90, 216) and (210, 95), and two 0.7 slots on the other,
        // (71, 71) and (235, 235).
        frameGroup.setName("freefourframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(90, 216);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(210, 95);
        frame.enabled = true;
        frame.rotation = -0.15f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position= new Point(71, 71);
        frame.rotation = 0.15f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position= new Point(235, 235);
        frame.rotation = -0.1f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);

        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        // A 1.2 slot on the left and a column of three 0.6 slots on the right at y 60, 153 and
        // 246, each 93 apart. freefourframe_rect_5 is its left-right mirror: each x pairs to 306,
        // as in 96 and 210, 234 and 72, 225 and 81.
        frameGroup.setName("freefourframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(96, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(234, 60);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.position= new Point(225, 153);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.position = new Point(234, 246);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);

        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // A 1.2 slot on top and a row of three 0.6 slots at y 247, with x 70, 153 and 236, each 83
        // apart. freefourframe_rect_6 puts that row at the top, y 60, with the large slot below.
        frameGroup.setName("freefourframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(153, 100);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(70, 247);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.position=new Point(153, 247);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.position=new Point(236, 247);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);


        frameGroup = new FrameGroup();
        frameGroup.setName("freefourframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(210, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(72, 60);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(81, 153);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.position=new Point(72, 246);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        frameGroup.setName("freefourframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(153, 200);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.3f;
        frameGroup.addSpec(frame);

        frame = new FrameSpec();
        frame.position = new Point(70, 60);
        frame.enabled = true;
        frame.rotation = 0.15f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 60);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled=true;
        frame.position=new Point(236, 60);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        //=====================================Five===================================================
        frameGroup = new FrameGroup();
        // Three 0.6 slots across the top, the middle one raised to y 60 against 76 at the sides,
        // and two 0.8 slots below at x 92 and 214. freefiveframe_rect_5 is its top-bottom mirror:
        // y 76, 60 and 214 pair with 230, 246 and 92, each summing to 306.
        frameGroup.setName("freefiveframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(76, 76);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.position = new Point(153, 60);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 76);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 214);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 214);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // Four 0.6 corner slots around a 0.7 centre at (153, 153). x 75 and 225 lie 78 and 72 from
        // the middle; y 51 and 255 both lie 102 from it.
        frameGroup.setName("freefiveframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(75, 51);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.position = new Point(225, 51);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(75, 255);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(225, 255);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 153);
        frame.rotation = 0;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        frameGroup.setName("freefiveframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(60, 143);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.position = new Point(143, 50);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(246, 123);
        frame.rotation = 0.12f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(103, 246);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 240);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // Two 0.8 slots stacked on the left and three 0.6 slots on the right. freefiveframe_rect_6
        // mirrors it left to right: 92 pairs with 214 and 230 with 76, each summing to 306.
        frameGroup.setName("freefiveframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(92, 76);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.position = new Point(92, 214);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 61);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 138);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 230);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        frameGroup.setName("freefiveframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(76, 230);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.position = new Point(153, 246);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 230);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 92);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 92);
        frame.rotation = -0.2f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        frameGroup.setName("freefiveframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(214, 76);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.position = new Point(214, 214);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(76, 61);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 138);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(76, 230);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        //=========================six=======================================================
        frameGroup = new FrameGroup();
        // Two 0.9 slots on opposite corners, (102, 75) and (204, 225). Each is paired with two 0.5
        // slots, at x 225 on the top right and at x 75 on the bottom left.
        frameGroup.setName("freesixframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(102, 75);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(225, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(225, 125);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(75, 185);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(75, 250);
        frame.rotation = 0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(204, 225);
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A 1.2 slot at the lower right, with an L of five 0.6 slots. The left column sits at x 45
        // with y 46, 138 and 230, which step by 92. The top row sits at y 46 with x 45, 145 and
        // 245, which step by 100. The two lines share the corner slot at (45, 46).
        frameGroup.setName("freesixframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(200, 183);
        frame.enabled = true;
        frame.rotation = 0.05f;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(45, 138);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(45, 230);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(45, 46);
        frame.rotation = 0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(145, 46);
        frame.rotation = -0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A two-column grid of six 0.6 slots. x 92 and 214 sum to 306, and rows at y 61, 153 and
        // 245 step by 92.
        frameGroup.setName("freesixframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(92, 61);
        frame.enabled = true;
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 61);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 153);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 153);
        frame.rotation = -0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 245);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 245);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // Two 1.0 slots in the right column at x 199, and four 0.5 slots on the left at x 70 with
        // y 46, 110, 180 and 245. freesixframe_rect_6 mirrors it: 199 pairs with 107 and 70 with
        // 236, each summing to 306.
        frameGroup.setName("freesixframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(199, 76);
        frame.enabled = true;
        frame.rotation = 0.05f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 230);
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 110);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 180);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 245);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // Two columns of three 0.8 slots at x 75 and 225, with rows at y 75, 150 and 225 stepping
        // by 75.
        frameGroup.setName("freesixframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(75, 75);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(75, 150);
        frame.rotation = -0.15f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(75, 225);
        frame.rotation = 0.12f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(225, 75);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(225, 150);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(225, 225);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        frameGroup.setName("freesixframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(107, 76);
        frame.enabled = true;
        frame.rotation = -0.05f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(107, 230);
        frame.rotation = -0.05f;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(236, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(236, 110);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(236, 180);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(236, 245);
        frame.rotation = 0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        
        //========================Frame Count Seven============================================
        frameGroup = new FrameGroup();
        // Rows of 2, 3 and 2 slots, all at 0.6. The middle row at y 138 has x 61, 153 and 245,
        // stepping by 92.
        frameGroup.setName("freesevenframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(92, 46);
        frame.enabled = true;
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 46);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(61, 138);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 138);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 138);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 240);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(200,240);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A 0.9 slot at the centre with rows of three 0.6 slots above at y 50 and below at y 250,
        // at x 60, 153 and 240.
        frameGroup.setName("freesevenframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60, 50);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 50);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 50);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60, 250);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 250);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 250);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // A 1.2 centre slot, two 0.4 slots on the middle row at x 50 and 250, and four 0.6 corner
        // slots tilted by 0.2 either way.
        frameGroup.setName("freesevenframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.2f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(50, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(250, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(65, 55);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 55);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(65, 245);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 245);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // Three 0.8 slots on the left and four 0.6 slots on the right. The right slots alternate
        // between x 230 and 199, so they zigzag down through y 46, 107, 168 and 240.
        frameGroup.setName("freesevenframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(95, 61);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(80, 153);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(95, 230);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 46);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 107);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 168);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 240);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        
        frameGroup = new FrameGroup();
        // A left column of four 0.5 slots at x 70, with y 61, 122, 183 and 244 stepping by 61 and
        // tilts alternating -0.2 and 0.2. A right column holds three 0.7 slots at x 199.
        frameGroup.setName("freesevenframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(70, 61);
        frame.enabled = true;
        frame.rotation = -0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 122);
        frame.rotation = 0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 183);
        frame.rotation = -0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 244);
        frame.rotation = 0.2f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 61);
        frame.rotation = 0.1f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 153);
        frame.rotation = 0;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 244);
        frame.rotation = -0.1f;
        frame.scale = 0.7f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);

        frameGroup = new FrameGroup();
        // A 1.1 slot at the top left and two 0.5 slots on the right at x 230. Below is a fanned
        // row of 0.6 slots at y 224: x 50, 120, 180 and 240 with tilts -0.3, -0.1, 0.1 and 0.3, so
        // the tilt is symmetric about the row's middle.
        frameGroup.setName("freenineframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(100,90);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 130);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(50, 224);
        frame.rotation = -0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(120, 224);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(180, 224);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 224);
        frame.rotation = 0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // Two rows of two 0.8 slots at y 61 and 235, with a middle row of four 0.4 slots at y 153
        // and x 61, 122, 183 and 245, about 61 apart.
        frameGroup.setName("freeeightframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(92, 61);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 61);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(92, 235);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(214, 235);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(61, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(122, 153);
        frame.rotation = 0.05f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(183, 153);
        frame.rotation = -0.05f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 153);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A 1.0 slot at the top left and two 0.4 slots to its right. Below are a middle row of
        // three 0.4 slots at y 183 with x 61, 153 and 245, and two 0.6 slots at y 260.
        // freeeightframe_rect_6 keeps the lower rows and moves the large slot right, to x 200.
        frameGroup.setName("freeeightframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(107, 76);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 47);
        frame.rotation = 0.2f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 110);
        frame.rotation = -0.2f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(61, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(76, 260);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 260);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // Eight 0.6 slots in four rows at y 46, 107, 199 and 260. The rows alternate between x
        // 107/230 and x 76/199, a shift of 31, so the grid is staggered.
        frameGroup.setName("freeeightframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(107, 46);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 46);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(76, 107);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(199, 107);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(107, 199);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 199);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(76, 260);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230,260);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // The two-column layout and tilts of freesixframe_rect_5 widened to x 60 and 240, plus two
        // 0.8 slots in the middle column at y 100 and 200.
        frameGroup.setName("freeeightframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(60, 75);
        frame.enabled = true;
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60, 150);
        frame.rotation = -0.15f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60, 225);
        frame.rotation = 0.12f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 75);
        frame.rotation = -0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 150);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 225);
        frame.rotation = 0.1f;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 100);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 200);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A 0.9 centre slot, a top row of four at y 50 with 0.4 at the ends and 0.5 inside, and a
        // bottom row of three 0.6 slots at y 250.
        frameGroup.setName("freesevenframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(50, 50);
        frame.rotation = -0.1f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(120, 50);
        frame.rotation = -0.1f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(180, 50);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(250, 50);
        frame.rotation = 0.1f;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60, 250);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 250);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 250);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        frameGroup.setName("freeeightframe_rect_6");
        frame = new FrameSpec();
        frame.position = new Point(200, 76);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 47);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(70, 110);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(76, 260);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(230, 260);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(61, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 183);
        frame.rotation = 0;
        frame.scale = 0.4f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A 0.9 centre slot, 0.5 slots on the middle row at x 55 and 245, and rows of three 0.6
        // slots at y 46 and 245.
        frameGroup.setName("freenineframe_rect_1");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.9f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(55, 153);
        frame.rotation = 0.15f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 153);
        frame.rotation = -0.05f;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60,46);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 46);
        frame.rotation = -0.05f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 46);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(60, 245);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 245);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 245);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // A 1.1 centre slot with eight 0.5 slots in two rows of four, along the top at y 35 to 40
        // and the bottom at y 250 to 264. Their y values vary, so neither row lies on one line.
        frameGroup.setName("freenineframe_rect_2");
        frame = new FrameSpec();
        frame.position = new Point(153, 153);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.1f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(45, 40);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(110, 35);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(178, 40);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(250, 35);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(250,250);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(183, 264);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(120, 262);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(52, 260);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        
        frameGroup = new FrameGroup();
        // Two 0.8 slots stacked on the left at x 72 and a 2x2 block of 0.6 slots at x 168/260 and
        // y 55/140. Below them is a row of three 0.6 slots at y 235, tilted -0.2, 0 and 0.2.
        frameGroup.setName("freenineframe_rect_3");
        frame = new FrameSpec();
        frame.position = new Point(72, 62);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(72, 160);
        frame.rotation = 0;
        frame.scale = 0.8f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(168, 55);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(260, 55);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(168, 140);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(260, 140);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(61, 235);
        frame.rotation = -0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 235);
        frame.rotation = 0;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(245, 235);
        frame.rotation = 0.2f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // The fanned bottom row of freenineframe_rect_6, with x 50, 120, 180 and 240 and tilts
        // from -0.3 to 0.3. Above it are a 1.0 slot at the top left and a 2x2 block of 0.5 slots
        // at x 183/255 and y 45/130.
        frameGroup.setName("freenineframe_rect_4");
        frame = new FrameSpec();
        frame.position = new Point(80,90);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(183, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(255, 45);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(183, 130);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(255, 130);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(50, 224);
        frame.rotation = -0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(120, 224);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(180, 224);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240, 224);
        frame.rotation = 0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // A 1.0 slot at the top left and two 0.5 slots stacked at x 234. Below them is a 3x2 grid
        // of 0.5 slots at x 71, 153 and 234, which step by 82 and 81, and y 183 and 244, which
        // step by 61.
        frameGroup.setName("freenineframe_rect_5");
        frame = new FrameSpec();
        frame.position = new Point(115, 91);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(234, 61);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(234, 122);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(71, 183);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 183);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(234, 183);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(71,244);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(153, 244);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(234, 244);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
        
        frameGroup = new FrameGroup();
        // The large slot and the 2x2 block are the point mirror of freenineframe_rect_4 through
        // (153, 153): every coordinate pairs to 306. So (80, 90) becomes (226, 216), x 183/255
        // becomes 123/51 and y 45/130 becomes 261/176. The fanned row moves from y 224 to y 82,
        // also 306 minus 224, but keeps its x values and tilts.
        frameGroup.setName("freenineframe_6");
        frame = new FrameSpec();
        frame.position = new Point(226, 216);
        frame.enabled = true;
        frame.rotation = 0;
        frame.scale = 1.0f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(123, 261);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(51, 261);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(123, 176);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(51, 176);
        frame.rotation = 0;
        frame.scale = 0.5f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(50, 82);
        frame.rotation = -0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(120, 82);
        frame.rotation = -0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(180, 82);
        frame.rotation = 0.1f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        
        frame = new FrameSpec();
        frame.enabled = true;
        frame.position = new Point(240,82);
        frame.rotation = 0.3f;
        frame.scale = 0.6f;
        frameGroup.addSpec(frame);
        groups.add(frameGroup);
    }
}
