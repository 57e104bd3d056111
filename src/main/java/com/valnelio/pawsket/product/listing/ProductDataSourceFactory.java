/*
 * Builds paged sources of BrandItem cards for the Paging library, loading product pages through
 * PetRepository.searchProductPage. The factory holds the query settings and hands the same
 * references to every ProductPageSource it creates. The observable fields (keyword, filters, sort
 * and stock flag) are therefore read fresh on each request, not copied. Each create call publishes
 * the new source through pageLiveData, so a caller can reach the live source, for example to
 * invalidate it after the settings change. Pages are keyed by page number starting at 1, every
 * loaded page is also passed to the optional callback, and totalCount is updated from the first
 * page.
 */
package com.valnelio.pawsket.product.listing;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.repository.contract.PetRepository;
import com.valnelio.pawsket.data.model.PaginationModule;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.productcard.BrandItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDataSourceFactory extends DataSource.Factory<Integer, BrandItem> {

    private PetRepository repository;
    private ApiCallback<List<BrandItem>> callback;
    private String shopId;
    private String categoryId;
    private String brandId;
    private ObservableField<String> searchKeyword;
    private ObservableInt totalCount;
    /**
     * Holds the most recently created source and is replaced on every create call.
     */
    private MutableLiveData<ProductPageSource> pageLiveData = new MutableLiveData<>();
    private ObservableField<HashMap<String, String>> filters;
    private ObservableInt sortType;
    private ObservableInt inStockFlag;
    private ObservableBoolean favouritesOnly;

    /**
     * Constructor for listings with no search keyword: it passes null, which the source sends as a
     * null keyword argument.
     */
    public ProductDataSourceFactory(PetRepository repository, ObservableInt totalCount, String brandId, String categoryId, String shopId, ObservableField<HashMap<String, String>> filters,
                                    ObservableInt sortType, ObservableInt inStockFlag, ObservableBoolean favouritesOnly, ApiCallback<List<BrandItem>> callback) {
        this(repository, null, totalCount, brandId, categoryId, shopId, filters, sortType, inStockFlag, favouritesOnly, callback);
    }

    public ProductDataSourceFactory(PetRepository repository, ObservableField<String> searchKeyword, ObservableInt totalCount,
                                    String brandId, String categoryId, String shopId, ObservableField<HashMap<String, String>> filters,
                                    ObservableInt sortType, ObservableInt inStockFlag, ObservableBoolean favouritesOnly,
                                    ApiCallback<List<BrandItem>> callback) {
        this.repository = repository;
        this.callback = callback;
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.shopId = shopId;
        this.searchKeyword = searchKeyword;
        this.totalCount = totalCount;
        this.filters = filters;
        this.sortType = sortType;
        this.inStockFlag = inStockFlag;
        this.favouritesOnly = favouritesOnly;
    }

    public MutableLiveData<ProductPageSource> getPageLiveData() {
        return pageLiveData;
    }

    @NonNull
    @Override
    public DataSource<Integer, BrandItem> create() {
        ProductPageSource source = new ProductPageSource(repository, searchKeyword, totalCount,
                brandId, categoryId, shopId, filters, sortType, inStockFlag, favouritesOnly, callback);
        pageLiveData.postValue(source);
        return source;
    }

    /**
     * One page-keyed source over the query settings captured by the factory. Its keys are 1-based
     * page numbers, and it only loads forward.
     */
    public static class ProductPageSource extends PageKeyedDataSource<Integer, BrandItem> {

        private PetRepository repository;
        private ApiCallback<List<BrandItem>> callback;
        private String brandId;
        private String categoryId;
        private String shopId;
        private ObservableField<String> searchKeyword;
        /**
         * Shared with the factory's caller and written only by loadInitial.
         */
        private ObservableInt totalCount;
        private ObservableField<HashMap<String, String>> filters;
        private ObservableInt sortType;
        private ObservableInt inStockFlag;
        private ObservableBoolean favouritesOnly;

        ProductPageSource(PetRepository repository, ObservableField<String> searchKeyword, ObservableInt totalCount,
                          String brandId, String categoryId, String shopId, ObservableField<HashMap<String, String>> filters,
                          ObservableInt sortType, ObservableInt inStockFlag, ObservableBoolean favouritesOnly,
                          ApiCallback<List<BrandItem>> callback) {
            this.repository = repository;
            this.callback = callback;
            this.brandId = brandId;
            this.categoryId = categoryId;
            this.shopId = shopId;
            this.searchKeyword = searchKeyword;
            this.totalCount = totalCount;
            this.filters = filters;
            this.sortType = sortType;
            this.inStockFlag = inStockFlag;
            this.favouritesOnly = favouritesOnly;
        }

        /**
         * Always requests page 1 and ignores the key and size in params. The sort and stock
         * arguments map the -1 sentinel to null, which leaves them out of the request. For
         * sortType, -1 gives null and 3 gives 3. For inStockFlag, -1 gives null, 1 gives true and
         * any other value, such as 0, gives false.
         */
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, BrandItem> loadCallback) {
            repository.searchProductPage(searchKeyword == null ? null : searchKeyword.get(), brandId, categoryId, shopId,
                    filters == null ? null : filters.get(),
                    (sortType == null || sortType.get() == -1) ? null : sortType.get(),
                    (inStockFlag == null || inStockFlag.get() == -1) ? null : inStockFlag.get() == 1, 1, new ApiCallback<PaginationModule<List<Product>>>() {
                        @Override
                        public void onError(ApiError apiError) {
                            // Only the optional callback hears about a failure.
                            if (callback != null) callback.onError(apiError);
                        }

                        @Override
                        public void onSuccess(PaginationModule<List<Product>> paginationModule) {
                            // The repository's autoship setting and the favouritesOnly flag are
                            // read when the page arrives and applied to every card built from it.
                            boolean variantRollout = repository.isAutoshipEnabled();
                            List<BrandItem> products = new ArrayList<>();
                            for (Product product : paginationModule.getData())
                                products.add(new BrandItem(product, favouritesOnly.get(), variantRollout));
                            // The total is refreshed only from the first page; later pages leave
                            // it as it is.
                            if (totalCount != null)
                                totalCount.set(paginationModule.getTotalCount());
                            // The callback sees the page before the Paging library does.
                            if (callback != null) callback.onSuccess(products);
                            // The previous key is null, so the library never asks for data before
                            // this page. The next key is 2 only when the server reports more than
                            // one page; lastPageNo 1 gives null and ends paging here.
                            loadCallback.onResult(products, null, paginationModule.getLastPageNo() > 1 ? 2 : null);
                        }
                    });
        }

        /**
         * Left empty because loadInitial supplies no previous key, so there is nothing before the
         * first page.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BrandItem> loadCallback) {
        }

        /**
         * Requests the page in params.key with the same query mapping as loadInitial, so changes
         * to the shared observable fields between loads reach later pages too.
         */
        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BrandItem> loadCallback) {
            repository.searchProductPage(searchKeyword == null ? null : searchKeyword.get(), brandId, categoryId, shopId,
                    filters == null ? null : filters.get(),
                    (sortType == null || sortType.get() == -1) ? null : sortType.get(),
                    (inStockFlag == null || inStockFlag.get() == -1) ? null : inStockFlag.get() == 1, params.key, new ApiCallback<PaginationModule<List<Product>>>() {
                        @Override
                        public void onError(ApiError apiError) {
                            if (callback != null) callback.onError(apiError);
                        }

                        @Override
                        public void onSuccess(PaginationModule<List<Product>> paginationModule) {
                            boolean variantRollout = repository.isAutoshipEnabled();
                            List<BrandItem> products = new ArrayList<>();
                            for (Product product : paginationModule.getData())
                                products.add(new BrandItem(product, favouritesOnly.get(), variantRollout));
                            if (callback != null) callback.onSuccess(products);
                            // Paging stops once the key reaches the last page. With lastPageNo 3,
                            // key 2 yields next key 3 and key 3 yields null.
                            loadCallback.onResult(products,
                                    params.key >= paginationModule.getLastPageNo() ? null : params.key + 1);
                        }
                    });
        }
    }
}
