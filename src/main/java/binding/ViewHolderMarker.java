package binding;

/**
 * Marks a class as a view holder for binding (app.crop.CropViewHolder).
 */
public interface ViewHolderMarker {
}
