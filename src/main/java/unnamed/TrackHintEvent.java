package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

/** The screen areas the tracking list's help overlay points at, measured once laid out. */
public class TrackHintEvent {
    private Rect firstArea;
    private Rect secondArea;
    private Rect thirdArea;
    private Point menuPoint;

    public void setFirstArea(Rect firstArea) {
        this.firstArea = firstArea;
    }

    public void setSecondArea(Rect secondArea) {
        this.secondArea = secondArea;
    }

    public void setThirdArea(Rect thirdArea) {
        this.thirdArea = thirdArea;
    }

    public void setMenuPoint(Point menuPoint) {
        this.menuPoint = menuPoint;
    }
}
