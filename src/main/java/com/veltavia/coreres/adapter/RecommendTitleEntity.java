package com.veltavia.coreres.adapter;

/**
 * 通用title
 */

public class RecommendTitleEntity {
}
