/*
 * A Jackson model for the device-info reply: a status code, a message, and a nested Result holding
 * room, control-unit and auth fields. Unknown JSON keys are ignored, and each snake_case key is
 * bound to its field through @JsonProperty.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MiotDeviceInfo {

	public Result result;

	public int code;

	public String msg;


	/**
	 * Result is declared without static, so each Result is tied to an enclosing MiotDeviceInfo
	 * instance. reserve1 and reserve2 have no getters.
	 */
	public class Result {

		@JsonProperty("room_ip")
		public String roomIp;

		@JsonProperty("room_name")
		public String roomName;

		@JsonProperty("control_unit_id")
		public String controlUnitId;

		@JsonProperty("reserve1")
		public String reserve1;
		@JsonProperty("reserve2")
		public String reserve2;

		/** MAC地址 */
		@JsonProperty("room_mac")
		public String roomMac;

		@JsonProperty("auth_id")
		public String authId;

		@JsonProperty("privatekey")
		public String priKey;

		public String getAuthId () {
			return authId;
		}

		public String getControlUnitId () {
			return controlUnitId;
		}

		public String getPriKey () {
			return priKey;
		}

		public String getRoomIp () {
			return roomIp;
		}

		public String getRoomMac () {
			return roomMac;
		}

		public String getRoomName () {
			return roomName;
		}

		/**
		 * The text includes every field except reserve1 and reserve2, with each value quoted, so a
		 * null value prints as 'null'.
		 */
		@Override
		public String toString () {
			return "Result{" +
					"roomIp='" + roomIp + '\'' +
					", roomName='" + roomName + '\'' +
					", controlUnitId='" + controlUnitId + '\'' +
					", roomMac='" + roomMac + '\'' +
					", authId='" + authId + '\'' +
					", priKey='" + priKey + '\'' +
					'}';
		}
	}

	@Override
	public String toString () {
		return "MiotDeviceInfo{" +
				"msg='" + msg + '\'' +
				", code=" + code +
				", result=" + result +
				'}';
	}
}
