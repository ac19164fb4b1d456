/*
 * Data-binding base for a layout with three TextViewMuseo300 views. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding and keeps the three views
 * in public final fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.TextViewMuseo300;

public abstract class ThreeTextBinding extends ViewDataBinding {
  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewMuseo300 firstTextView, TextViewMuseo300 secondTextView,
      TextViewMuseo300 thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  public final TextViewMuseo300 firstTextView;

  public final TextViewMuseo300 secondTextView;

  public final TextViewMuseo300 thirdTextView;
}
