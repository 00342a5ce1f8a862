package com.veltavia.forum.bigview.vm;

import com.veltavia.core.base.BaseViewModel;

/**
  * 
  * desc BigViewVM
  */
public class BigViewVM extends BaseViewModel {
}
