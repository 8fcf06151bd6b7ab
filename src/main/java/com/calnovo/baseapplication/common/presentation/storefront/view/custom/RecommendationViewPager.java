/*
 * A pager that jumps to the adapter's recommended starting page whenever an adapter is set, so the
 * user can page in both directions; getAdapter casts, so only InfinitePagerAdapter instances may
 * be set.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RecommendationViewPager extends ViewPager {

  public RecommendationViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    // For example, 3 items gives page 49998, which maps to item 0.
    setInitialRecommendedPosition();
  }

  public void setInitialRecommendedPosition() {
    if (getAdapter() != null) {
      setCurrentItem(getAdapter().getInitialRecommendedPosition());
    }
  }

  @Override
  public InfinitePagerAdapter getAdapter() {
    return (InfinitePagerAdapter) super.getAdapter();
  }
}
