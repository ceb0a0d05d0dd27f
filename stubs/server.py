#!/usr/bin/env python3
"""Stand-in for the shop's server, which can't be had here (see README).

Keeps the orders of orders.json in memory and answers the three calls of the app's GbApi
(form-encoded POSTs) from that state, plus a payment page that stands in for billing and
always says the order is unpaid. It listens on the address of the app's setting server_url.
Start: python3 stubs/server.py
"""
import json
import os
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
STRINGS = os.path.join(HERE, '..', 'src', 'main', 'res', 'values', 'strings.xml')
BASE = next(e.text for e in ET.parse(STRINGS).getroot() if e.get('name') == 'server_url')

with open(os.path.join(HERE, 'orders.json'), encoding='utf-8') as f:
    ORDERS = {o['main_msg']['order_sn']: o for o in json.load(f)}

DES = {'0001': '待付款', '0002': '已撤销', '0003': '待发货', '0004': '已发货', '0005': '交易完成',
       '0006': '退款中', '0007': '退货中', '0008': '卖家已退款', '0009': '退款完成',
       '0010': '请退回商品', '0011': '已退货', '0012': '已关闭', '0013': '已付款', '0014': '已付款'}
# act -> {tag the act is allowed on: the tag after it (None: the order is removed)}
ACTS = {'cancel': {'0001': '0002'},
        'del': {'0002': None, '0005': None, '0009': None},
        'remind': {'0003': '0003'},
        'delay': {'0004': '0004'},
        'confirm': {'0004': '0005'},
        'refund': {'0004': '0007', '0013': '0006', '0014': '0006'},
        'return': {'0010': '0011'},
        'refundok': {'0008': '0009'}}


def refused(msg):
    return {'status': '0', 'msg': msg}


def owned(form):
    order = ORDERS.get(form.get('order_sn'))
    return order if order and order['uid'] == form.get('uid') else None


def detail(form):
    order = owned(form)
    if not order:
        return refused('订单不存在')
    order['main_msg']['order_des'] = DES[order['main_msg']['order_tag']]
    return {'status': '1', 'msg': '', 'data': {k: order[k] for k in ('main_msg', 'goods_list')}}


def operation(form):
    order = owned(form)
    if not order:
        return refused('订单不存在')
    allowed = ACTS.get(form.get('act'), {})
    tag = order['main_msg']['order_tag']
    if tag not in allowed:
        return refused('订单状态为%s，不能执行该操作' % DES[tag])
    if allowed[tag] is None:
        del ORDERS[order['main_msg']['order_sn']]
    else:
        order['main_msg']['order_tag'] = allowed[tag]
        order['remark'] = form.get('remark', '')
    return {'status': '1', 'msg': '操作成功'}


def pay(form):
    order = owned(form)
    if not order:
        return refused('订单不存在')
    if order['main_msg']['order_tag'] != '0001':
        return refused('该订单无需付款')
    msg = order['main_msg']
    return {'status': '1', 'msg': '', 'data': {
        'url': BASE + '/pay?', 'param': 'order_sn=%s&amount=%s' % (msg['order_sn'], msg['money_paid'])}}


CALLS = {'/order/detail': detail, '/order/operation': operation, '/order/pay': pay}


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, kind):
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', kind + '; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        call = CALLS.get(self.path)
        if not call:
            return self.send_error(404)
        length = int(self.headers.get('Content-Length') or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode('utf-8')).items()}
        result = call(form)
        self.log_message('%s %s -> %s %s', self.path, form, result['status'], result['msg'])
        self.answer(json.dumps(result, ensure_ascii=False), 'application/json')

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path != '/pay':
            return self.send_error(404)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        # billing stand-in: nothing is ever paid here
        self.answer('<html><body><h1>未支付</h1><p>订单 %s，金额 %s 元：尚未付款。</p></body></html>'
                    % (query.get('order_sn'), query.get('amount')), 'text/html')


if __name__ == '__main__':
    address = urlsplit(BASE)
    print('shop server stand-in on', BASE)
    ThreadingHTTPServer((address.hostname, address.port), Handler).serve_forever()
