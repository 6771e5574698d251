/*
 * Keeps the views of a tabbed screen under a ConstraintLayout root: a TabLayout, a ViewPager, and
 * a toolbar title and subtitle. The constructor takes the layout's whole view set, including the
 * app bar, the BRWToolbar, a spinner and an empty-state text, and exposes the tab, pager and title
 * views as fields. getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Nothing in this class links tabLayout to viewPager; it only holds both.
   */
  public final TabLayout tabLayout;

  public final TextView toolbarSubtitle;

  public final TextView toolbarTitle;

  public final ViewPager viewPager;

  public TabsBinding(ConstraintLayout rootView, AppBarLayout appbar,
      ConstraintLayout buyTicketContainer, TextView emptyTextView,
      ConstraintLayout layoutStations, Spinner spinnerLimit, TabLayout tabLayout,
      TextView toolbarSubtitle, TextView toolbarTitle,
      BRWToolbar toolbarToolbar, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
