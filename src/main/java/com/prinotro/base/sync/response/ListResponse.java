/*
 * Generic envelope for paged list replies: adds to the shared status fields a payload holding the
 * items of type T and the pagination info sent with them.
 */
package com.prinotro.base.sync.response;

import com.prinotro.sdk.base.PaginationInfo;

import java.util.ArrayList;

public class ListResponse<T> extends PrinotroResponse {

    private ListData<T> responseData;

    public ListData<T> getResponseData() {
        return responseData;
    }

    public class ListData<T> {
        private ArrayList<T> data;
        private PaginationInfo paginationInfo;

        public ArrayList<T> getData() {
            return data;
        }

        public PaginationInfo getPagination() {
            return paginationInfo;
        }
    }
}
