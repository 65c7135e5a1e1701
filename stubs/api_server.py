"""Stand-in for the shop's HTTP API, which can't be had here (Python 3 standard library only):
ApiService's calls on port 8080 over stubs/data.json, stubs/images/ at /images/, login by cookie."""
import json
import os
import secrets
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)
USERS = {u["id"]: u for u in DATA["users"]}
ADMIN_ROLES = ("admin", "super admin")
LOW_STOCK = 5
SESSIONS = {}
NOT_LOGGED_IN = {"success": False, "message": "Not logged in"}


def public(user):
    return {k: v for k, v in user.items() if k != "password"}


def products():
    names = {c["id"]: c["name"] for c in DATA["categories"]}
    return [dict(p, category_name=names.get(p["category_id"])) for p in DATA["products"]]


def orders_of(user):
    role = user["role_name"].lower()
    mine = [o for o in DATA["orders"] if role in ADMIN_ROLES
            or (role == "customer" and o["user_id"] == user["id"])
            or (role == "vendor" and o["vendor_id"] == user["id"])]
    return [dict(o, user_name=USERS[o["user_id"]]["name"], vendor_name=USERS[o["vendor_id"]]["name"])
            for o in mine]


def stats():
    orders = DATA["orders"]
    today = date.today().isoformat()
    return {
        "revenue": sum(float(o["total_amount"]) for o in orders if o["payment_status"] == "paid"),
        "total_orders": len(orders),
        "todays_orders": sum(o["created_at"].startswith(today) for o in orders),
        "active_orders": sum(o["status"] not in ("delivered", "cancelled") for o in orders),
        "inventory": {
            "total_products": len(DATA["products"]),
            "total_brands": len({p["brand"] for p in DATA["products"]}),
            "total_categories": len(DATA["categories"]),
            "low_stock": sum(p["stock"] <= LOW_STOCK for p in DATA["products"]),
        },
        "users": {
            "customers": sum(u["role_name"] == "Customer" for u in USERS.values()),
            "active_vendors": sum(u["role_name"] == "Vendor" and u.get("status") == "active"
                                  for u in USERS.values()),
        },
    }


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, cookie=None, kind="application/json"):
        raw = body if kind == "image/png" else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(raw)))
        if cookie:
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(raw)

    def session(self):
        for part in self.headers.get("Cookie", "").split(";"):
            name, _, value = part.strip().partition("=")
            if name == "session" and value in SESSIONS:
                return value
        return None

    def do_GET(self):
        path = self.path.split("?")[0]
        file = os.path.join(HERE, "images", os.path.basename(path))
        if path.startswith("/images/") and os.path.isfile(file):
            with open(file, "rb") as f:
                return self.send(200, f.read(), kind="image/png")
        lists = {"/api/products": products, "/api/categories": lambda: DATA["categories"],
                 "/api/banners": lambda: DATA["banners"]}
        if path in lists:
            return self.send(200, {"success": True, "data": lists[path]()})
        if path not in ("/api/profile", "/api/orders", "/api/dashboard/stats"):
            return self.send(404, {"success": False, "message": "Not found"})
        token = self.session()
        if token is None:
            return self.send(401, NOT_LOGGED_IN)
        user = USERS[SESSIONS[token]]
        if path == "/api/profile":
            return self.send(200, {"success": True, "data": public(user)})
        if path == "/api/orders":
            return self.send(200, {"success": True, "data": orders_of(user)})
        if user["role_name"].lower() not in ADMIN_ROLES:
            return self.send(403, {"success": False, "message": "Admins only"})
        return self.send(200, {"success": True, "data": stats()})

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        if self.path == "/api/auth/login":
            # An empty or absent email or password matches no user.
            user = next((u for u in USERS.values()
                         if u["email"] == body.get("email") and u["password"] == body.get("password")), None)
            if user is None:
                return self.send(200, {"success": False, "message": "Invalid email or password"})
            token = secrets.token_hex(16)
            SESSIONS[token] = user["id"]
            return self.send(200, {"success": True, "data": public(user), "message": "Logged in"},
                             "session=%s; Path=/; HttpOnly" % token)
        if self.path == "/api/auth/logout":
            token = self.session()
            if token is None:
                return self.send(401, NOT_LOGGED_IN)
            del SESSIONS[token]
            return self.send(200, {"success": True, "message": "Logged out"}, "session=; Path=/; Max-Age=0")
        return self.send(404, {"success": False, "message": "Not found"})


if __name__ == "__main__":
    ThreadingHTTPServer(("", 8080), Handler).serve_forever()
