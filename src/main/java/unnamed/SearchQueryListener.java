package unnamed;

/** A screen that filters its content by the text typed in the toolbar's search field. */
public interface SearchQueryListener {
    void search(String query);
}
