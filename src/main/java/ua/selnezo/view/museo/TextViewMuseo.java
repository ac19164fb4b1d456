/*
 * Base label for the weighted text views: each subclass constructor calls applyFont with a weight
 * code, which picks one typeface setter. Code 3001 selects the italic 300 variant; a code with no
 * case leaves the typeface unchanged.
 */
package ua.selnezo.view.museo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.MuseoSansTypefaces;

public abstract class TextViewMuseo extends TextView {

    public TextViewMuseo(Context context) {
        super(context);
        init();
    }

    public TextViewMuseo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewMuseo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        if(isInEditMode()){
            return;
        }
    }

    /**
     * Skipped in the layout editor preview. The layout request after the switch makes the view
     * measure again, since a new typeface can change the size of the text.
     */
    protected void applyFont(int style){
        if(isInEditMode()){
            return;
        }

        switch(style){
            case 100:
                MuseoSansTypefaces.setMuseoSans100(this);
                break;
            case 300:
                MuseoSansTypefaces.setMuseoSans300(this);
                break;
            case 3001:
                MuseoSansTypefaces.setMuseoSans300Italic(this);
                break;
            case 500:
                MuseoSansTypefaces.setMuseoSans500(this);
                break;
            case 700:
                MuseoSansTypefaces.setMuseoSans700(this);
                break;
            case 900:
                MuseoSansTypefaces.setMuseoSans900(this);
                break;
        }
        this.requestLayout();

    }
}
