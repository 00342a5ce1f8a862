/*
 * Declares no fields, so an instance holds no data; ResponseGoodsDetailEntity keeps one in
 * extJson.
 */
package com.veltavia.coreres.http.entity;

public class GoodsDetailExtJsonEntity {
}
