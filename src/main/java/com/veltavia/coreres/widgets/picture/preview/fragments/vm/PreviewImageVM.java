package com.veltavia.coreres.widgets.picture.preview.fragments.vm;

import com.veltavia.core.base.BaseViewModel;

/**
 * <pre>
 *     desc  : 预览图片页 vm
 * </pre>
 */
public class PreviewImageVM extends BaseViewModel {
}
