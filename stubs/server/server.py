#!/usr/bin/env python3
"""Stand-in for the tracking server (see README): answers the app's JSON requests on 127.0.0.1:18080 from the
devices in data.json beside it. A position holds its own fields and takes the others from its device; its `ago`
is its age in seconds at the time of the request. Shares and session tokens are kept in memory. Each request it
answers is printed."""
import json
import os
import secrets
import sys
import time
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DEVICES = json.load(f)
SHARES = {}
SESSIONS = {}


def position(device, pos, now):
    moment = now - pos["ago"]
    answer = {k: v for k, v in device.items() if k != "positions"}
    answer.update({k: v for k, v in pos.items() if k != "ago"})
    answer.update(timestamp=str(int(moment)), date=time.strftime("%d/%m/%Y", time.localtime(moment)),
                  time=time.strftime("%H:%M:%S", time.localtime(moment)))
    return answer


def location(request, now):
    if not request.get("device"):
        return {"data": [position(d, min(d["positions"], key=lambda p: p["ago"]), now) for d in DEVICES]}
    device = next((d for d in DEVICES if d["id"] == str(request["device"])), None)
    if device is None:
        return {"error": "Dispositivo desconocido: %s" % request["device"]}
    positions = sorted(device["positions"], key=lambda p: -p["ago"])
    if request.get("limit"):
        positions = positions[-int(request["limit"]):]
    return {"data": [position(device, p, now) for p in positions]}


def share(request, now):
    limit = datetime.strptime(request.get("limit", ""), "%d/%m/%Y %H:%M:%S").timestamp()
    if limit <= now:
        return {"error": "La fecha límite ya pasó"}
    token = secrets.token_hex(8)
    SHARES[token] = {"device": request.get("device"), "limit": request["limit"]}
    return {"link": "http://127.0.0.1:18080/share/" + token}


def save(request, now):
    if not request.get("token"):
        return {"error": "Falta el token de sesión"}
    SESSIONS[(request.get("account"), request.get("user"))] = request["token"]
    return {"status": "ok"}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        handler = {"location": location, "share": share, "save": save}.get(request.get("type"))
        try:
            answer = handler(request, time.time()) if handler else {"error": "Tipo desconocido"}
        except ValueError as e:
            answer = {"error": str(e)}
        print("request:", json.dumps(request), "->", json.dumps(answer)[:200], flush=True)
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
