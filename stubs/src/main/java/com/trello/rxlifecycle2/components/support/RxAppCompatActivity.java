/*
 * Stand-in for rxlifecycle2's RxAppCompatActivity: the served one extends the pre-androidx
 * AppCompatActivity, which is not served. It hands on to the served rxlifecycle3 activity, the
 * same lifecycle provider on androidx.
 */
package com.trello.rxlifecycle2.components.support;

public abstract class RxAppCompatActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {
}
