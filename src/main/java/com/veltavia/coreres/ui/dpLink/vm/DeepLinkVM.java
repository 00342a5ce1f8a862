/*
 * A BaseViewModel that creates a DeepLinkModel and adds no other behaviour.
 */
package com.veltavia.coreres.ui.dpLink.vm;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.ui.dpLink.model.DeepLinkModel;

public class DeepLinkVM extends BaseViewModel {
    private DeepLinkModel model = new DeepLinkModel();


}
