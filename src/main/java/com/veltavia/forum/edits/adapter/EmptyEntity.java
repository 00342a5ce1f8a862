package com.veltavia.forum.edits.adapter;

/**
 * Data-free marker item that SelectPicAdapter appends as the add cell.
 */
public class EmptyEntity {

    public EmptyEntity(){
        super();
    }
}
