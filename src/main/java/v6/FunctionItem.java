package v6;

/**
 * One tile of the object home grid: its title, icon and badge count.
 */
public final class FunctionItem {
    public final String title;
    public final int iconRes;
    /**
     * Starts at 0, so the badge stays hidden until this is set.
     */
    public int count;

    public FunctionItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
