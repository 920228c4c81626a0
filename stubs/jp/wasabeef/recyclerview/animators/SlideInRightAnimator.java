// Stands in for the recyclerview-animators slide-in-right animator: the default animations.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class SlideInRightAnimator extends DefaultItemAnimator {
}
