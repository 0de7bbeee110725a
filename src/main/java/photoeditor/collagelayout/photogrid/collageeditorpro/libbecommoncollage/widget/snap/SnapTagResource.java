package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import org.dobest.lib.resource.ImageResource;

/**
 * A snap tag: artwork shown with the caption; textTop is where the caption starts, in image pixels.
 */
public class SnapTagResource extends ImageResource {
    /**
     * textTop is in artwork pixels. BestSnapMainLayout scales it by view width over imageWidth.
     */
    private int textTop;
    /**
     * The size stays 0 until setImageSize is called. While imageWidth is 0, BestSnapMainLayout
     * treats the tag as having no artwork.
     */
    private int imageWidth;
    private int imageHeight;

    public int getTextTop() {
        return textTop;
    }

    public void setTextTop(int textTop) {
        this.textTop = textTop;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }
}
