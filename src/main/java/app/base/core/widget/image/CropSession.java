package app.base.core.widget.image;

/**
 * State of one cropping session shared with CropImageView.
 */
public class CropSession {

    /**
     * While set, the crop view ignores touches (e.g. while the crop is being saved).
     */
    public boolean touchLocked;
    /**
     * While set, a touch picks one of several overlays instead of moving it.
     */
    public boolean pickingCrop;
    /**
     * The overlay the crop is taken from.
     */
    public CropOverlay selectedCrop;
}
