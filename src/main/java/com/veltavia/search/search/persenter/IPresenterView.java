/*
 * Gives the presenter access to the search preview screen's view binding.
 */
package com.veltavia.search.search.persenter;

import com.veltavia.search.databinding.ActivitySearchPreviewBinding;

public interface IPresenterView {
    ActivitySearchPreviewBinding getBinding();
}
