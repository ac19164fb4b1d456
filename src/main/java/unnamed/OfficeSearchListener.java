package unnamed;

/** An office list that filters its offices as the search text changes. */
public interface OfficeSearchListener {
    void onSearchTextChanged(String text);
}
