/*
 * Gives typed access to a screen whose RelativeLayout root contains a WebView, a RecyclerView, a
 * Toolbar and a title TextView. Inflating node_list and binding form one path: bind looks up the
 * four children in turn and throws at the first one that is absent. Otherwise it stores them
 * together with the root in a holder whose fields cannot change afterwards.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class NodeListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WebView nodelistWebviewSubResolve;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  private NodeListBinding(RelativeLayout rootView, WebView nodelistWebviewSubResolve,
      RecyclerView recyclerView, Toolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.nodelistWebviewSubResolve = nodelistWebviewSubResolve;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NodeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NodeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while attach set to false
    // keeps the returned view as the layout's own root. Attaching, if requested, happens through
    // addView.
    View root = inflater.inflate(R.layout.node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NodeListBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order of the fields, so if several ids are missing, the WebView id
      // is reported first, then recycler_view, toolbar and toolbar_title.
      id = R.id.nodelist_webview_sub_resolve;
      WebView nodelistWebviewSubResolve = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (nodelistWebviewSubResolve == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as the missing-view message.
      return new NodeListBinding((RelativeLayout) rootView, nodelistWebviewSubResolve, recyclerView,
          toolbar, toolbarTitle);
    }
    // id still holds the last identifier assigned before the break, and it is turned into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
