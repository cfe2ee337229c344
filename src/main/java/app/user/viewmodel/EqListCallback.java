/*
 * Handles one page of the EQ list request that EqListViewModel.loadEqList starts. Every response
 * or failure clears the owner's requesting flag and loading state. A good page is appended to the
 * owner's items and posted as a copy, while the owner's page counter and endReached decide whether
 * another load may run. append carries the refresh flag of the request.
 */
package app.user.viewmodel;

import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.data.response.EqListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class EqListCallback implements Callback {
    public final EqListViewModel owner;
    public final boolean append;

    public EqListCallback(EqListViewModel owner, boolean append) {
        this.owner = owner;
        this.append = append;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        this.owner.requesting = false;
        this.owner.loading.postValue(false);
        this.owner.errorMessage.postValue(error.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.owner.requesting = false;
        this.owner.loading.postValue(false);
        if (response.isSuccessful()) {
            EqListResponse body = (EqListResponse) response.body();
            if (body != null) {
                // A zero error code with data is required. A non-zero code posts the server's
                // message, and a failed HTTP status or a null body posts a fixed fallback message.
                if (body.getErrorCode() == 0 && body.getData() != null) {
                    List<EqListItem> list = body.getData().getAllData();
                    if (list != null && !list.isEmpty()) {
                        this.owner.items.addAll(list);
                        // A new ArrayList is posted, so observers get a snapshot rather than the
                        // list that later pages keep growing.
                        this.owner.eqItems.postValue(new ArrayList(this.owner.items));
                        this.owner.emptyState.postValue(false);
                        EqListResponse.PageInfo pageInfo = body.getData().getPageInfo();
                        if (pageInfo != null) {
                            try {
                                int totalPages = Integer.parseInt(pageInfo.getPageCount());
                                // endReached is true while pages remain: on page 2 of 3 it becomes
                                // true and page moves to 3, while on page 3 of 3 it becomes false.
                                this.owner.endReached = this.owner.page < totalPages;
                                this.owner.hasMore.postValue(this.owner.endReached);
                                this.owner.page++;
                                return;
                            } catch (NumberFormatException e) {
                                this.owner.endReached = false;
                                this.owner.hasMore.postValue(false);
                                return;
                            }
                        }
                        // With no page info, a full page of 15 items is taken to mean more may
                        // follow, and 14 or fewer stops paging.
                        this.owner.endReached = list.size() >= 15;
                        this.owner.hasMore.postValue(this.owner.endReached);
                        this.owner.page++;
                        return;
                    }
                    // An empty page on a refresh with nothing accumulated shows the empty state,
                    // while an empty later page only ends paging.
                    if (this.append && this.owner.items.isEmpty()) {
                        this.owner.eqItems.postValue(new ArrayList());
                        this.owner.emptyState.postValue(true);
                    } else {
                        this.owner.emptyState.postValue(false);
                    }
                    this.owner.endReached = false;
                    this.owner.hasMore.postValue(false);
                    return;
                }
                this.owner.errorMessage.postValue(body.getMessage());
                return;
            }
        }
        this.owner.errorMessage.postValue("获取数据失败");
    }
}
