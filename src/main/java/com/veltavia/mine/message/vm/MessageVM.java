/*
 * View model for messages that creates and keeps its own MessageModel.
 */
package com.veltavia.mine.message.vm;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.mine.message.model.MessageModel;

public class MessageVM extends BaseViewModel {
    //添加Model
    private MessageModel mModel = new MessageModel();
}
