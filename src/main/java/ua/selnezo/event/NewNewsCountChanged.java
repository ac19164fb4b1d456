/*
 * Immutable message holding a count and a news rubric id. One constructor takes both values; the
 * other takes only the count.
 */
package ua.selnezo.event;

public class NewNewsCountChanged {

    public final String newsRubricId;
    public final int count;


    public NewNewsCountChanged(String newsRubricId, int count) {
        this.newsRubricId = newsRubricId;
        this.count = count;
    }

    /**
     * With no rubric id given, the field is set to the empty string, not null.
     */
    public NewNewsCountChanged(int count) {
        this.newsRubricId = "";
        this.count = count;
    }
}
