// Stand-in for com.google.android.material.search.SearchBar.ScrollingViewBehavior (library not available here).
package com.google.android.material.search;

import com.google.android.material.appbar.AppBarLayout;

public class SearchBar$ScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
}
