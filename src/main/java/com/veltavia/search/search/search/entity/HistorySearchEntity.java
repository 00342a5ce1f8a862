/*
 * Recent-search entry type that inherits every hot-word field and adds none.
 */
package com.veltavia.search.search.search.entity;

import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;

public class HistorySearchEntity extends ResponseSearchHotWordEntity {
}
