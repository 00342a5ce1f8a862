/*
 * Holds one multi-choice option group; fastjson fills name from the JSON key "nameOption".
 */
package com.veltavia.coreres.widgets.filter.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MultiCheckEntity {
    @JSONField(name = "nameOption")
    public String name;
    public List<String> valueOption;
}
