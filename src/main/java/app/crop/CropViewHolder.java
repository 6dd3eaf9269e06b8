/*
 * Holds a single crop view so binding code can reach it through the holder interfaces.
 */
package app.crop;

import com.yalantis.ucrop.view.UCropView;

public final class CropViewHolder implements binding.ViewHolderContract, binding.ViewHolderMarker {
    public final UCropView cropView;

    public CropViewHolder(UCropView cropView) {
        this.cropView = cropView;
    }
}
