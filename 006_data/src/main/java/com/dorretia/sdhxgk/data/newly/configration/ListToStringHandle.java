/*
 * MyBatis type handler that writes a value into a string column as fastjson JSON and reads the
 * column back by parsing its text. The parsed result is cast to T without any check.
 */
package com.dorretia.sdhxgk.data.newly.configration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ListToStringHandle<T>  extends BaseTypeHandler<T> {
    @Override
    public void setNonNullParameter(PreparedStatement preparedStatement, int i, T list, JdbcType jdbcType) throws SQLException {
        // BaseTypeHandler routes null values to setNull, so only non-null values reach this
        // serialisation.
        preparedStatement.setString(i,JSON.toJSONString(list));
    }

    @Override
    public T getNullableResult(ResultSet resultSet, String s) throws SQLException {
        // JSONArray.parse is fastjson's general parse, so the runtime type follows the text: an
        // array gives a JSONArray and an object gives a JSONObject. A mismatch with T only
        // surfaces where the caller uses the value.
        T jsonArray = (T)JSONArray.parse(resultSet.getString(s));
        return  jsonArray;
    }

    @Override
    public T getNullableResult(ResultSet resultSet, int i) throws SQLException {
        T jsonArray = (T)JSONArray.parse(resultSet.getString(i));
        return jsonArray;
    }

    @Override
    public T getNullableResult(CallableStatement callableStatement, int i) throws SQLException {
        T jsonArray = (T)JSONArray.parse(callableStatement.getString(i));
        return jsonArray;
    }
}
