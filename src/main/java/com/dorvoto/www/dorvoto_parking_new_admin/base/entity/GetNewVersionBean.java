/*
 * GetNewVersionBean, named only as the reply type of
 * HttpService.getNew(), which nothing calls; no field of it is read.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.base.entity;

/**
 * 获取新版本结果
 */
public class GetNewVersionBean {
}
