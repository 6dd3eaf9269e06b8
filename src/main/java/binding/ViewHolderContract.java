package binding;

/**
 * Implemented by the holders that keep a bound view (app.crop.CropViewHolder).
 */
public interface ViewHolderContract {
}
