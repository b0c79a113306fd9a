/*
 * Declares the server endpoints as a Retrofit interface. Each method returns an unstarted Call,
 * and Gson turns its reply into the named model. Screens run these calls through IVelvetixServer,
 * and the token saved after login goes with each call built by ServiceGenerator.
 */
package com.velvetix.barcodereader.service;

import com.velvetix.barcodereader.model.BarcodeResult;
import com.velvetix.barcodereader.model.BaseModel;
import com.velvetix.barcodereader.model.Customer;
import com.velvetix.barcodereader.model.Factor;
import com.velvetix.barcodereader.model.Factors;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.Products;
import com.velvetix.barcodereader.model.RoadBills;
import com.velvetix.barcodereader.model.RoadBillsDetails;
import com.velvetix.barcodereader.model.Warehouse;
import com.velvetix.barcodereader.model.send.Barcode;
import com.velvetix.barcodereader.model.send.FactorModel;
import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.RoadBillsModel;
import com.velvetix.barcodereader.model.send.SaveBarcodeModel;
import com.velvetix.barcodereader.model.send.SendFactor;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The ERP server's web API, relative to MyUtils.getHostAddress() ("http://host/api/").
 */
public interface APIService {

    /**
     * Sent as form fields rather than JSON; the Login reply carries the access token.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Login> login(@Field("username") String username, @Field("password") String password, @Field("type") String type);

    @GET("warehouses")
    Call<Warehouse> getWarehouse();

    @GET("products")
    Call<Products> getProducts();

    @GET("customers")
    Call<Customer> getCustomer();

    /**
     * Centers come back in the same Customer shape as customers, and typeInString tells them
     * apart.
     */
    @GET("centers")
    Call<Customer> getCenter();

    /**
     * Both lookups share the Barcode body and the BarcodeResult reply, and differ only in path.
     */
    @POST("products/by-barcode")
    Call<BarcodeResult> getByBarcode(@Body Barcode barcode);

    @POST("products/by-code")
    Call<BarcodeResult> getByCode(@Body Barcode barcode);

    @POST("products/barcode")
    Call<BaseModel> saveBarcode(@Body SaveBarcodeModel model);

    /**
     * The body is a JSON array, so several counting headers go in one request.
     */
    @POST("countings")
    Call<BaseModel> createCounting(@Body ArrayList<OrderHeader> countings);

    @POST("depot-operations")
    Call<Factors> getDepotOperations(@Body FactorModel factorModel);

    @POST("factors")
    Call<Factors> getFactors(@Body SendFactor sendFactor);

    /**
     * Retrofit URL-encodes facNo into the path by default.
     */
    @GET("factors/{facNo}")
    Call<Factor> searchFactor(@Path("facNo") String facNo);

    @POST("road-bills")
    Call<RoadBills> getRoadBills(@Body RoadBillsModel model);

    @GET("road-bills/{facCode}")
    Call<RoadBillsDetails> getRoadBillsDetails(@Path("facCode") String facCode);
}
