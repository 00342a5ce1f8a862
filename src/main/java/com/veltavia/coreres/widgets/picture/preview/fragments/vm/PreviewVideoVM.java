package com.veltavia.coreres.widgets.picture.preview.fragments.vm;

import com.veltavia.core.base.BaseViewModel;

/**
 * <pre>
 *     desc  : 预览视频页 vm
 * </pre>
 */
public class PreviewVideoVM extends BaseViewModel {
}
