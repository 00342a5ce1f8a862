/*
 * Wraps a template content entity for HeaderTitleBinder, which reads its title, size, colour and
 * height; the no-argument constructor leaves content null.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.coreres.http.entitynew.MultiStyleEntity;

public class HeaderTitleEntity {

    public MultiStyleEntity.TemplateListEntity.ContentEntity content;
    public String moduleId;

    public HeaderTitleEntity(MultiStyleEntity.TemplateListEntity.ContentEntity content) {
        this.content = content;
    }

    public HeaderTitleEntity() {
    }
}
