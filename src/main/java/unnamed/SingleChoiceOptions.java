/*
 * Holds a titled array of option strings and the index of the chosen one, which setSelectedIndex
 * can change.
 */
package unnamed;

public class SingleChoiceOptions {
    public String[] options;

    public int selectedIndex;

    public String title;

    public SingleChoiceOptions(int selectedIndex, String title, String... options) {
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.options = options;
    }

    public String[] getOptions() {
        return options;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedOption() {
        // -1 means nothing is chosen and falls back to the first option. An empty array, or an
        // index outside the array, throws ArrayIndexOutOfBoundsException.
        return selectedIndex != -1 ? options[selectedIndex] : options[0];
    }

    public String getTitle() {
        return title;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
