// Stand-in for the Google API client's connection result, handed to its connection-failed listener.
package com.google.android.gms.common;

public class a_2 {
}
