// Stand-in for the Baidu map SDK: what a map view keeps in its overlay list.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
