package com.jallaren.erp.model;

import com.welnodex.common.util.JsonUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/** List responses that declare Serializable serialize with rows in their data, as when passed between screens. */
public class ListResponseSerializableTest {

    @Test
    public void responsesWithRowsSerialize() throws Exception {
        Class<?>[] types = {MyBiddingListResponse.class, MyDeliveryListResponse.class,
                MyDeliveryDetailListResponse.class, MyProduceDetailResponse.class, ShipDetailResponse.class};
        for (Class<?> type : types) {
            // One empty row puts an element in data, so writeObject also fails with
            // NotSerializableException if the row class does not implement Serializable.
            Object response = JsonUtils.fromJson("{\"code\":\"200\",\"msg\":\"\",\"data\":[{}]}", type);
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(response);
        }
    }
}
