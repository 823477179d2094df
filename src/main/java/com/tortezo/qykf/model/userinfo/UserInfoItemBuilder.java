/*
 * Declares the chainable setters for a user-info detail row: five text fields (affectedSideName,
 * operationName, rehName, operationTime, staffName), the treatmentType number, click listeners,
 * the row id, the layout, the span size, and the bound, unbound and visibility hooks.
 * UserInfoItem_ implements each method by storing the value and returning itself. A row can
 * therefore be filled in one chain before it is added to a controller.
 */
package com.tortezo.qykf.model.userinfo;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setters of UserInfoItem; UserInfoItem_ implements each one returning itself.
 */
public interface UserInfoItemBuilder {

  /**
   * Every text field and treatmentType takes part in the model's equality. Changing any of them
   * makes the controller see a different row.
   */
  UserInfoItemBuilder affectedSideName(String affectedSideName);

  UserInfoItemBuilder operationName(String operationName);

  UserInfoItemBuilder rehName(String rehName);

  UserInfoItemBuilder operationTime(String operationTime);

  UserInfoItemBuilder staffName(String staffName);

  UserInfoItemBuilder treatmentType(int treatmentType);

  /**
   * The model-aware click setter gets a listener typed to this model and its Holder, and the plain
   * one gets a view listener. The last one set replaces the other.
   */
  UserInfoItemBuilder clickListener(OnModelClickListener<UserInfoItem_, UserInfoItem.Holder> clickListener);

  UserInfoItemBuilder clickListener(android.view.View.OnClickListener clickListener);

  /**
   * The id overloads reduce their numbers or keys to the single id used to match this row across
   * builds.
   */
  UserInfoItemBuilder id(long id);

  UserInfoItemBuilder id(Number... ids);

  UserInfoItemBuilder id(long id1, long id2);

  UserInfoItemBuilder id(CharSequence key);

  UserInfoItemBuilder id(CharSequence key, CharSequence... otherKeys);

  UserInfoItemBuilder id(CharSequence key, long id);

  UserInfoItemBuilder layout(int layoutRes);

  UserInfoItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Each hook setter keeps only one listener, so calling it again overwrites the previous one.
   */
  UserInfoItemBuilder onBind(OnModelBoundListener<UserInfoItem_, UserInfoItem.Holder> onModelBoundListener);

  UserInfoItemBuilder onUnbind(OnModelUnboundListener<UserInfoItem_, UserInfoItem.Holder> onModelUnboundListener);

  UserInfoItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserInfoItem_, UserInfoItem.Holder> onModelVisibilityStateChangedListener);

  UserInfoItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UserInfoItem_, UserInfoItem.Holder> onModelVisibilityChangedListener);
}
