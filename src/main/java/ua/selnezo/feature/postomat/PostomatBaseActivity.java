/*
 * Abstract activity base that shares the number and feedback intent extra keys.
 */
package ua.selnezo.feature.postomat;

import ua.selnezo.activity.BaseActivity;

public abstract class PostomatBaseActivity extends BaseActivity {
    static String NUMBER_EXTRA = "NUMBER";
    static String FEEDBACK_EXTRA = "FEEDBACK";

}
