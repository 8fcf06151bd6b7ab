package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter to return a large enough count that
 * paging will never reach the end of the view pager.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

  /**
   * Large enough that swiping from the middle never reaches either end in practice.
   */
  private static final int LARGE_COUNT = 100_000;

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    // With 0 or 1 items the real count is used, so a single page cannot be swiped.
    if (size() <= 1) return size();
    return LARGE_COUNT;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  // Middle of the paging range, aligned so that it maps to the first item.
  public int getInitialRecommendedPosition() {
    if (size() > 0) {
      // Example: size 3 gives 50000 - 50000 % 3 = 49998, and 49998 % 3 = 0, the first item. With
      // size 1, 1 / 2 = 0.
      return getCount() / 2 - (getCount() / 2) % size();
    } else {
      return 0;
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Position 0 already maps to item 0, so the check only skips the modulo.
    View view = getItem(container, position > 0 ? mapPosition(position) : 0);
    container.addView(view);
    return view;
  }

  public int mapPosition(int position) {
    if (size() == 0) {
      return 0;
    }

    // Example: with 3 items, position 49999 maps to 1.
    return position % size();
  }

  public abstract int size();

  public abstract View getItem(ViewGroup container, int position);

}
