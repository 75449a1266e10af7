package org.zenvevex.belrotro.mainPage.interfaces;

/**
 * Three separate entry points into search: the prompt text, the voice icon, and text that carries
 * an initial query.
 */
public interface SearchbarActionListener {
    /**
     * it is invoked when the user decides to search something via the search bar by clicking on
     * the text view that offers him/her to write something for searching
     */
    void onSearchBarClickListener();

    /**
     * it is invoked when the user decides to search something via the search bar by clicking on
     * an image view that asks him/her to speak!
     */
    void onSearchByVoiceClicked();

    /**
     * it is invoked when the user decides to use search bar to search something by writing
     * something inside it's text view
     *
     * @param initialSearchText the initial text that is written inside the search box text view
     */
    void onSearchTextClickListener(String initialSearchText);
}
