package com.tormerel.jtlyanalytics.plugin.point.entity;

/**
 * 自定义事件类
 */
public class CustomizeEvent
{
}
